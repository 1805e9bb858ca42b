/*
 * A drawable projectile whose flight is a closed-form function of time. launchProjectile stores a
 * start point, velocity components and a launch time, and getPosX/getPosY evaluate the path from
 * the scaled elapsed time, with an optional downward quadratic term. update runs each frame and
 * handles one mode at a time: orbiting a point set by aimAt until release fires it off along the
 * tangent, homing toward a locked mine until its delay passes, disabling on timeout, or following
 * the ballistic path with optional heading tracking and trail sprites. findTarget tests the body
 * position against both sides' hit zones and weapons, then the ObjectManager pool. Positioning
 * also writes to the static BattleHud.glow sprite.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.Drawable;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.math.MathUtils;

import javax.microedition.khronos.opengles.GL10;

public final class Projectile implements Drawable {

    /**
     * Holds the orbit centre set by aimAt or the homing destination set by lockMine.
     */
    private float targetX;
    private float targetY;
    /**
     * Distance from the orbit centre to the body, fixed when aimAt runs.
     */
    private float targetRadius;
    /**
     * aimAt sets it to the bearing from the centre to the body; orbitStep then overwrites it with
     * the body's current polar angle.
     */
    private float targetAngle;
    private boolean orbiting;
    private float currentTime;
    /**
     * Time at which orbiting began; orbitStep measures elapsed orbit time from here.
     */
    private float orbitTimer;
    private boolean flipped;
    private float faceAngle; // heading without the flip offset
    /**
     * Starting Y of the current launch; startTime holds the starting X.
     */
    private float arm;
    /**
     * Time after which isWithinTimeLimit turns false; spawnEffect(float, boolean) sets it.
     */
    private float stop;
    /**
     * Launch angle in radians, read by getRadius.
     */
    private float particles;
    /**
     * GameTimer value before which no new trail sprite is spawned.
     */
    private long offset;
    private boolean launching;
    private AnimatedSprite body;
    private TexturedSprite ring;
    private float rotateAngle;
    /**
     * Spin value: attachTo sets it from the weapon's sortOrder, and setSpin/addSpin change it.
     */
    private float weaponSlot;
    private boolean active;
    private BattleSide battleSide;
    private boolean realGravity; // pulls the vertical position down over time
    private boolean ticking;
    private boolean trailEnabled;
    private boolean effectActive;
    /**
     * Bounce count; registerBounce disables the projectile on the sixth bounce.
     */
    private int reflects;
    private DamageSource projectileType;
    private int imageId;
    private long timeoutValue;
    /**
     * Cleared by each launch and set once the body has left its starting target; until then
     * findTarget ignores that target.
     */
    private boolean targetIsValid;
    private float turnDirection;
    private float startTime;
    private int launches;
    private int weaponIndex;
    private float distance;
    /**
     * Time origin for getSwingDistance; reset sets it to -Float.MAX_VALUE.
     */
    private float launchTime;
    private boolean released;
    private float speed;
    private float vn; // vy
    private float vs; // vx
    private Combatant target;
    private boolean stopped;
    private AnimatedSprite hand;
    /**
     * When set, the body spins every frame and the orbit and homing steps stop reorienting it.
     */
    private boolean lockedManual;

    public Projectile(final float x, final float y, final ImageResource swordImage) {
        super();

        // body must be assigned before init, because reset reads it.
        this.body = new AnimatedSprite(true, true, x, y, swordImage);

        init();
    }

    public Projectile(final float x, final float y, final AnimationType[] anims) {
        super();

        body = new AnimatedSprite(x, y, anims);

        init();
    }

    private void init() {
        // The hand sprite starts looping but paused; fireProjectile later positions it and picks
        // its animation.
        hand = ScreenLayout.createAnimated(false, true, 0, 0, ScreenLayout.tapAnims);
        hand.setLooping(true);
        hand.setPaused(true);
        hand.resetFrame();
        hand.requestFinish();

        flipped = false;

        final ImageResource bulletImage = ImageResource.ICEPROJECTILES;

        ring = new TexturedSprite(false, true, bulletImage.width, bulletImage.height, bulletImage.ordinal());
        ring.setScale(2.0F);

        reset(); // clear state
    }

    /**
     * reset leaves flipped, weaponSlot, weaponIndex, imageId, faceAngle and targetIsValid
     * untouched, so these carry over between launches.
     */
    public void reset() {
        projectileType = DamageSource.OFWEAPON;
        launches = 0;

        // With this origin, (t - launchTime) * 2.5 overflows to positive infinity, so swing
        // distance stays non-negative until a real launch time is set.
        launchTime = -Float.MAX_VALUE;
        speed = 0.0F;
        startTime = 0.0F;
        arm = 0.0F;
        vs = 0.0F;
        vn = 0.0F;
        targetRadius = 0.0F;
        targetAngle = 0.0F;

        body.clearTimeout();
        timeoutValue = 0;

        stopped = false;
        realGravity = true;
        ticking = false;
        trailEnabled = false;
        orbiting = false;
        launching = false;
        lockedManual = false;
        target = null;
        battleSide = null;
        active = false;

        offset = 0L;
        currentTime = 0.0F;
        stop = 0.0F;
        effectActive = false;
        released = false;
        reflects = 0;
    }

    public void clearZone() {
        battleSide = null;
    }

    public void setZone(final BattleSide battleSide) {
        this.battleSide = battleSide;
    }

    /**
     * Starts homing. launchTime is 2 after time, so swing distance stays negative for 2 time units
     * and update moves the body toward the mine. Once that distance reaches zero, update fires
     * from the mine's position. Making the mine the target keeps findTarget from hitting it
     * straight away.
     */
    public void lockMine(final Mine mine, final float time) {
        launching = true;

        targetX = mine.getX();
        targetY = mine.getY();
        launchTime = 2.0F + time;
        target = mine;

        SoundManager.playSound(SoundEffect.BLACKHOLEIN);
    }

    public void aimAt(final float x, final float y, final float time) {
        // start orbiting around the given point

        orbitTimer = time;
        targetX = x;
        targetY = y;
        orbiting = true;

        // orbit radius
        final float bx = getPosX(time);
        final float by = getPosY(time);
        // The radius is measured from where the ballistic path puts the body at time, not from the
        // sprite's current position.
        targetRadius = MathUtils.distance(x, y, bx, by);

        final float bwa = getHeading(time);
        // wa equals pi plus the standard direction from the body to the point, which makes it the
        // bearing from the orbit centre to the body.
        float wa = MathUtils.wrapAngle((float) (4.71238899230957 - Math.atan2(x - bx, y - by)));

        // turn direction

        if (wa > 3.1415927F) {
            // The turn direction depends on which half-turn past wa the current heading lies in.
            // For example, with wa = 1.0 and heading 2.0, the heading falls in (1.0, 4.14), so the
            // turn is +1.
            if (bwa < wa && bwa > (wa - 3.1415927F)) {
                turnDirection = -1.0F;
            } else {
                turnDirection = 1.0F;
            }
        } else if (bwa < wa + 3.1415927F && bwa > wa) {
            turnDirection = 1.0F;
        } else {
            turnDirection = -1.0F;
        }

        targetAngle = wa;

        // In orbitStep at elapsed 0, dt is 1.7 and 0.3 * 1.7 * 1.7 = 0.867. The angle becomes
        // 0.867 * dir - rotateAngle = wa, so the orbit starts exactly at the body's bearing.
        rotateAngle = (0.8670001F * turnDirection) - wa;
    }

    public float getLaunchAngle() {
        // The tangent side follows turnDirection: targetAngle 0 with turnDirection -1 gives
        // wrapAngle(-pi/2).
        return MathUtils.wrapAngle(targetAngle + (turnDirection * ((float) Math.PI * 0.5F))); // perpendicular to the orbit radius
    }

    /**
     * deltaTime is in milliseconds: 16 adds 0.016 to currentTime, while update still gets the raw
     * millisecond value for its rotation rates.
     */
    public float advanceTime(final float deltaTime) {
        currentTime += deltaTime / 1000.0F;
        update(currentTime, deltaTime);

        return currentTime;
    }

    public void update(final float t, final float deltaTime) {
        distance = getSwingDistance(t);

        // The glow follows the body while t is within the stop window, or after launchWeapon sets
        // effectActive.
        if (isWithinTimeLimit(t) || effectActive) {
            positionIndicator();
        }

        // Mines and asteroids become active once t passes launchTime; mines also spin by 0.01 per
        // millisecond.
        if (projectileType == DamageSource.OFMINE) {
            if (distance > 0.0F) {
                active = true;
            }

            body.setSpeedScale(1.0F);
            body.rotateBy(0.01F * deltaTime);
        } else if (projectileType == DamageSource.OFASTEROID) {
            if (distance > 0.0F) {
                active = true;
            }
        }

        // Modes are checked in priority order: orbiting, then homing, then timeout, then the
        // ballistic path.
        if (orbiting) {
            orbitStep(t);
        } else if (launching) {
            // When homing ends, the base angle is pi/4, or 5pi/4 for mines and asteroids. The
            // seeded random value adds up to pi/2, so a weapon shot leaves between 45 and 135
            // degrees.
            if (distance >= 0.0F) {
                SoundManager.playSound(SoundEffect.SOUNDFIRE1);
                launching = false;
                float angle = 0.7853982F;
                if ((projectileType == DamageSource.OFMINE) || (projectileType == DamageSource.OFASTEROID)) {
                    angle = 3.926991F;
                }

                angle += (((float) Math.PI * 0.5F) * RandomSource.nextFloatSeeded(launches + weaponIndex));

                // Fires from the homing target's position at speed 280, and the launch time t
                // restarts swing distance at zero.
                launchProjectile(targetX, targetY, angle, 280.0F, t);

                launches++;
            } else {
                // The body steps one unit per update straight toward the target, whatever
                // deltaTime is.
                final float bx = body.getX();
                final float by = body.getY();

                final float heading = (float) Math.atan2(targetY - by, targetX - bx);
                final float nx = bx + (float) (Math.cos(heading) * 1.00);
                final float ny = by + (float) (Math.sin(heading) * 1.00);

                body.setX(nx);
                body.setY(ny);

                if (!lockedManual) {
                    body.rotateByDegrees(deltaTime * 1.0F);
                }
            }
        } else if ((body.getTimeout() != 0) && body.isTimedOut()) {
            disable();
        } else {
            final float bx = getPosX(t);
            final float by = getPosY(t);
            body.setX(bx);
            body.setY(by);

            if (ticking) {
                orientToward(getHeading(t));
            }

            // At most one trail sprite is made per 70 ms. It sits on the path 0.15 time units
            // back, with a random scale in [0.40, 0.70).
            if (trailEnabled) {
                final long time = GameTimer.getTime();
                if (time > offset) {
                    final TexturedSprite trail = BattleHud.spawnTrail();

                    trail.setTextureId(imageId);

                    trail.setVisible(true);

                    final float scale = (RandomUtil.randomFloat() * 0.30F) + 0.40F;
                    trail.setScale(scale);

                    trail.setX(getPosX(t - 0.15f));
                    trail.setY(getPosY(t - 0.15f));

                    trail.setRotation(faceAngle);

                    trail.setAlpha(1.0F);

                    offset = time + 70L;
                }
            }
        }

        if (lockedManual) {
            // A flipped body spins the opposite way.
            final float ra = (flipped ? 0.013F : -0.013F);

            body.rotateBy(ra * deltaTime);
        }

        if (ring.isVisible()) {
            updateIndicator();
        }
    }

    /**
     * x = startX + d * vs, where d = (t - launchTime) * 2.5. With launch at 1, vs 100 and start
     * 50, at t = 1.4 d is 1.0 and x is 150.
     */
    public float getPosX(final float t) {
        final float dt = getSwingDistance(t);
        return startTime + (dt * vs);
    }

    /**
     * With gravity, y loses 30 * d squared: vn 100 and start 0 at d = 1 gives 100 - 30 = 70.
     */
    public float getPosY(final float t) {
        final float dt = getSwingDistance(t);
        final float dy = arm + (dt * vn);

        if (realGravity) {
            return dy - (dt * (30.0F * dt));
        }

        return dy;
    }

    public BattleSide getZone() {
        return battleSide;
    }

    /**
     * Returns null while inactive. When forward is set, the ally side is checked first, but the
     * enemy check runs afterwards and replaces an ally hit. Mines are checked only when no side
     * was hit, and never for space-creature projectiles.
     */
    public Combatant findTarget(BattleSide allySide, BattleSide enemySide, boolean forward) {
        Combatant assist = null;

        if (active) {
            final float px = body.getX();
            final float py = body.getY();

            if (!targetIsValid) {
                if (target == null) {
                    targetIsValid = true;
                } else {
                    // targetIsValid is set here once, on the first update where the body is
                    // outside its starting target, and only launchProjectile clears it again.
                    if (!(target.containsPoint(px, py))) {
                        targetIsValid = true;
                    }
                }
            }

            {
                if (forward) {
                    assist = checkZoneCollision(allySide, assist, px, py);
                }

                assist = checkZoneCollision(enemySide, assist, px, py);
            }

            if ((assist == null) && (projectileType != DamageSource.OFSPACECREATURE)) {
                Mine[] objects = ObjectManager.getObjects();

                for (int i = 0; i < 40; i++) {
                    final Mine mine = objects[i];
                    if (mine.isActive()) {
                        if (mine.containsPoint(px, py)) {
                            final MapTrigger type = mine.getType();
                            // Mine-type projectiles pass through heal and double-collision buffs.
                            if ((projectileType != DamageSource.OFMINE) || ((type != MapTrigger.MT_BUFF_DOUBLE_COLLISION) && (type != MapTrigger.MT_BUFF_HEAL))) {
                                assist = mine;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // the launching target only counts once the projectile has left it and travelled far enough
        if ((!targetIsValid || (distance < 1.25F)) && (assist == target)) {
            assist = null;
        }

        return assist;
    }

    /**
     * Treats frameOffsets as groups of four (left, top, right, bottom) offsets from the meter's
     * top-left corner. On a mirrored side, x is measured from the right edge with left and right
     * swapped: zone [10,0,30,20] on right edge 200 spans 170 to 190. A hit also records this side
     * in battleSide.
     */
    private Combatant checkZoneCollision(final BattleSide battleSide, final Combatant defaultTarget, final float px, final float py) {
        final TexturedSprite strength = battleSide.meter;

        Combatant result = defaultTarget;

        final float[] zone = battleSide.getShipType().frameOffsets;

        final int numZones = zone.length / 4;

        for (int n = 0; n < numZones; ++n) {
            final int offset = n * 4;

            final float by1 = strength.getTop() + zone[offset + 1];
            final float by2 = strength.getTop() + zone[offset + 3];

            float bx1;
            float bx2;

            if (!battleSide.isMirrored()) {
                bx1 = strength.getLeft() + zone[offset];
                bx2 = strength.getLeft() + zone[offset + 2];
            } else {
                bx1 = strength.getRight() - zone[offset + 2];
                bx2 = strength.getRight() - zone[offset];
            }

            // The interval is widened by 1 on each side: left 100 with zone x 10 to 30 accepts px
            // in (109, 131).
            final boolean onZone = ((px > (bx1 - 1.0F)) && (px < (bx2 + 1.0F)) && (py > (by1 - 1.0F)) && (py < (by2 + 1.0F)));

            if (onZone) {
                this.battleSide = battleSide;
                result = strength;
                break;
            }
        }

        // A weapon hit is checked after the zones and replaces a zone hit.
        for (final Weapon weapon : battleSide.weapons) {
            if (weapon.containsPoint(px, py)) {
                this.battleSide = battleSide;
                result = weapon;
                break;
            }
        }

        return result;
    }

    public void launch(final DamageSource projectileType, final float x, final float y, final float angleDeg, final float speed, final long timeout, final float launchTime) {
        // Converts degrees to radians by dividing by 57.295776: 90 becomes about 1.5708. No
        // gravity, heading tracking or trail is used.
        launchWithFlags(projectileType, false, false, false, x, y, angleDeg / 57.295776F, speed, timeout, launchTime);
    }

    public void launchWithFlags(final DamageSource projectileType, final boolean physics, final boolean ticking, final boolean trail, final float targetX, final float targetY, final float angleRad, final float speed, final long timeout, final float launchTime) {
        // reset runs first, so only the flags passed here survive from the previous state; a
        // timeout of 0 means none.
        reset();

        this.projectileType = projectileType;
        this.realGravity = physics;
        this.ticking = ticking;
        this.trailEnabled = trail;
        if (timeout == 0L) {
            body.clearTimeout();
        } else {
            body.setTimeout(timeout);
        }

        launchProjectile(targetX, targetY, angleRad, speed, launchTime);
    }

    /**
     * targetX and targetY are the starting point here. Hiding the ring and clearing targetIsValid
     * keeps the launcher from being hit at once.
     */
    public void launchProjectile(final float targetX, final float targetY, final float angle, final float speed, final float launchTime) {
        ring.setVisible(false);

        targetIsValid = false;
        distance = 0.0F;
        vs = (float) (speed * Math.cos(angle));
        vn = (float) (speed * Math.sin(angle));

        startTime = targetX;
        arm = targetY;

        body.setX(targetX);
        body.setY(targetY);
        orientToward(angle);

        active = true;

        this.launchTime = launchTime;
        this.speed = speed;
        this.particles = angle;
    }

    public float getSwingDistance(final float time) {
        // The result is negative before launchTime, which the homing and activation checks rely
        // on.
        return (time - launchTime) * 2.5F;
    }

    /**
     * Heading comes from a finite difference over 0.05. pi/2 minus atan2(dx, dy) equals the usual
     * atan2(dy, dx) direction up to wrapping.
     */
    public float getHeading(final float time) {
        final float h = 0.05F;
        final float x = getPosX(time);
        final float y = getPosY(time);
        final float b = MathUtils.wrapAngle((float) (((float) Math.PI * 0.5F) - Math.atan2(x - getPosX(time - h), y - getPosY(time - h))));
        return b;
    }

    public boolean isLaunching() {
        return launching;
    }

    public float getRadius(final float time) {
        if (realGravity) {
            final float s = speed;
            // This is the speed along the path when time is counted in swing-distance units, with
            // vertical velocity vn - 60 * time. For s = 100, an angle of pi/2 and time 1:
            // sqrt(10000 - 12000 + 3600) = 40.
            return (float) Math.sqrt((s * s) - (s * (120.0F * time) * (float) Math.sin(particles)) + (3600.0F * time * time));
        }

        return speed;
    }

    public boolean isDisabled() {
        return stopped;
    }

    public void disable() {
        // Clearing active stops the body and ring from drawing and makes findTarget return null.
        stopped = true;
        active = false;
        timeoutValue = GameTimer.getTime() + 1000L;
    }

    public DamageSource getType() {
        return projectileType;
    }

    public void attachTo(final Weapon weapon) {
        final WeaponType data = weapon.getWeaponType();
        final WeaponType2 dataGfx = weapon.getWeaponData();

        this.weaponSlot = data.sortOrder;
        this.imageId = dataGfx.trailImage.ordinal();
        // The weapon becomes the target, so the projectile cannot hit its own weapon until it has
        // moved off it.
        this.setBodyShape(dataGfx.projectileAnims);

        this.target = weapon;
    }

    public void setSpin(final float weaponSlot) {
        this.weaponSlot = weaponSlot;
    }

    public void addSpin(final float speed) {
        this.weaponSlot += speed;
    }

    public float getSpin() {
        return weaponSlot;
    }

    public void release(final float time) {
        if (orbiting) {
            // One last orbit step brings the position up to date; the projectile then fires along
            // the tangent at speed 300 from there, starting its swing at time.
            orbitStep(time);
            orbiting = false;

            launchProjectile(body.getX(), body.getY(), getLaunchAngle(), 300.0F, time);
        }
    }

    public void showIndicator() {
        // The ring is positioned before it is shown, so it never appears at a stale spot.
        updateIndicator();
        ring.setVisible(true);
    }

    private void updateIndicator() {
        ring.setX(body.getX());
        ring.setY(body.getY());
        ring.setRotation(faceAngle);
    }

    public boolean isIndicatorVisible() {
        return ring.isVisible();
    }

    private void orientToward(final float angle) {
        // faceAngle keeps the unflipped heading; a flipped body is turned an extra pi.
        faceAngle = MathUtils.wrapAngle(angle);
        final float b = (flipped ? ((float) Math.PI + angle) : (angle));
        body.setRotation(b);
    }

    public boolean isOrbiting() {
        return orbiting;
    }

    public void setStartDistance(final float targetX, final float target) {
        // Moves the swing origin to the sum, which shifts where getPosX and getPosY fall for any
        // given time.
        this.launchTime = targetX + target;
    }

    public void setTarget(final Combatant target) {
        this.target = target;
    }

    public boolean isWithinTimeLimit(float time) {
        // True while time is at or below stop; after reset, stop is 0.
        return !(time > stop);
    }

    public void fireProjectile(final int animIndex, final float scale, final float rotation, final float py) {
        hand.setScale(scale);
        hand.setRotation(rotation);
        hand.setX(body.getX());
        // py shifts the hand sprite vertically from the body.
        hand.setY(body.getY() + py);

        hand.setVisible(true);

        hand.setAnimation(animIndex);
    }

    public void updateProjectileAim() {
        // Places the hand 150 units behind the body's heading.
        final float angle = faceAngle + (float) Math.PI;

        final float length = 150.0F;

        final float bx = body.getX();
        final float by = body.getY();

        final float px = (float) (bx + (Math.cos(angle) * length));
        final float py = (float) (by + (Math.sin(angle) * length));

        hand.setX(px);
        hand.setY(py);
    }

    public void setImage(final int image) {
        body.setTextureId(image);
    }

    public void setBodyType(final int body) {
        this.body.setAnimation(body);
    }

    public void setBodyShape(final AnimationType[] anims) {
        this.body.setAnimations(anims);
    }

    public void setBodyPosition(final float x, final float y) {
        this.body.setSize(x, y);
    }

    public int getBodyLevel() {
        return body.getAnimationCount();
    }

    public void setBodyFlag(final int flag) {
        body.setAnimation(flag);
    }

    public int getBodyMode() {
        return body.getFrameCount();
    }

    public void setBodyState(final int state) {
        body.setFrame(state);
    }

    public void setFlipped(final boolean flipped) {
        this.flipped = flipped;
        body.setFlipped(flipped);
    }

    public boolean isFlipped() {
        return flipped;
    }

    public int getWeaponIndex() {
        return weaponIndex;
    }

    public void setWeaponIndex(final int weaponIndex) {
        this.weaponIndex = weaponIndex;
    }

    public void enableManualControl() {
        // Also clears ticking, so the ballistic update stops turning the body along its path.
        lockedManual = true; // manual control
        ticking = false;
    }

    public void setBodySpeed(float speedScale) {
        body.setScale(speedScale);
    }

    public void spawnEffect(final float startTime, final boolean stop) {
        // The glow window ends 1.5 after startTime. If stop is true, glow animation 0 is shown;
        // otherwise effectActive is cleared.
        this.stop = 1.5F + startTime;

        if (stop) {
            spawnEffect(0);
        } else {
            this.effectActive = false;
        }
    }

    private void orbitStep(final float time) {
        final float dt = 1.7F + (time - orbitTimer);
        // The orbit angle grows with the square of elapsed orbit time: (0.3 * dt * dt) mod 2pi,
        // times turnDirection, minus rotateAngle.
        targetAngle = dt * (0.3F * dt) % 6.2831855F * turnDirection - rotateAngle;

        final float x = (float) (targetX + (targetRadius * Math.cos(targetAngle)));
        final float y = (float) (targetY + (targetRadius * Math.sin(targetAngle)));

        body.setX(x);
        body.setY(y);

        // The body faces along the tangent unless manual control is on.
        if (!lockedManual) {
            orientToward(getLaunchAngle());
        }
    }

    private void spawnEffect(final int effect) {
        final AnimatedSprite glow = BattleHud.glow;

        glow.setAnimation(effect);
        glow.setVisible(true);
        glow.setFlipped(flipped);

        positionIndicator();
    }

    /**
     * The glow sits 30 units behind the heading and is hidden while homing.
     */
    private void positionIndicator() {
        final AnimatedSprite glow = BattleHud.glow;

        float t = (faceAngle + (float) Math.PI);
        final float len = 30.0F;

        final float bx = body.getX();
        final float by = body.getY();

        final float sx = (float) (bx + (Math.cos(t) * len));
        final float sy = (float) (by + (Math.sin(t) * len));

        glow.setX(sx);
        glow.setY(sy);

        if (launching) {
            glow.setVisible(false);
        } else {
            glow.setVisible(true);
        }

        glow.setFlipped(body.isFlipped());

        final float angle = (flipped ? (faceAngle + (float) Math.PI) : (faceAngle));
        glow.setRotation(angle);
    }

    public void launchWeapon() {
        // effectActive keeps the glow following the body past the stop window.
        effectActive = true;
        spawnEffect(1);
    }

    public void stopBody() {
        body.playRandomAnimation();
    }

    public boolean hasGravity() {
        return realGravity;
    }

    public boolean isReleased() {
        return released;
    }

    public void markReleased() {
        released = true;
    }

    public AnimatedSprite getBody() {
        return body;
    }

    public float getTargetX() {
        return targetX;
    }

    public float getTargetY() {
        return targetY;
    }

    public boolean registerBounce() {
        boolean bouncing;

        ++reflects;

        // Five bounces are allowed; the sixth disables the projectile and returns false. reset
        // sets the count back to zero.
        if (reflects <= 5) {
            bouncing = true;
        } else {
            disable();
            bouncing = false;
        }

        return bouncing;
    }

    public float getX() {
        return body.getX();
    }

    public float getY() {
        return body.getY();
    }

    public void deactivate() {
        this.active = false;
    }

    @Override
    public void draw(final GL10 gl, final float x, final float y, final float scaleX, final float scaleY, final float alpha) {
        // The hand is drawn every frame, under the body; the body and ring are drawn only while
        // active.
        hand.draw(gl, x, y, scaleX, scaleY, alpha);

        if (active) {
            body.draw(gl, x, y, scaleX, scaleY, alpha);

            ring.draw(gl, x, y, scaleX, scaleY, alpha);
        }
    }
}
