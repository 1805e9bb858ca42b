/*
 * Holds the battle screen's overlay state in static fields. init builds fixed pools of labels,
 * projectiles and sprites plus a trajectory preview once, and setupBattle reorders renderables and
 * hides and rewinds every pool for a new fight. Spawn methods hand out pooled items by cycling a
 * wrap-around index, so once a pool is used up its oldest slot is reused. Hit markers, impacts and
 * trails also join active lists, which update ages and retires each frame. aim turns the crosshair
 * position into a launch angle and speed, read back through getAimAngle, getAimLength and isAimed;
 * init must run before any other method, since every pool and list starts null.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.Node;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.math.MathUtils;

import java.util.ArrayList;

public final class BattleHud {
	/**
	 * Last launch speed and angle in radians computed by aim; the valid branch keeps the angle in
	 * [0, 2π).
	 */
	private static float aimLength;
	private static float aimAngle;
	/**
	 * Lists walked by update: labels drift until timed out, impacts advance until disabled, trails
	 * shrink until their scale reaches zero.
	 */
	private static ArrayList activeSprites;
	private static ArrayList activeEffects;
	private static ArrayList activeTrails;
	/**
	 * Half the screen width and height, used as centre lines when placing impacts.
	 */
	private static float screenW;
	private static float screenH;
	/**
	 * Full screen width and height, used as the far edges in placeImpact and as the bounding
	 * rectangle in updateImpacts.
	 */
	private static float minX;
	private static float minY;
	private static float lastTrailY;
	/**
	 * When set, aim does nothing and setVisible hides the crosshair, red X and dots.
	 */
	private static boolean aimLocked;
	private static boolean fastAim;
	public static TextLabel[] hitMarkers;
	public static Projectile[] explosions;
	public static Projectile[] impacts;
	public static AnimatedSprite[] flashes;
	public static TexturedSprite[] trails;
	public static TexturedSprite[] trajectoryDots;
	public static AnimatedSprite crosshair;
	public static Node crosshairGroup;
	public static TexturedSprite redX;
	public static AnimatedSprite weaponRing;
	public static ArrayList renderables;
	public static TexturedSprite fadeLeft;
	public static TexturedSprite fadeRight;
	public static TexturedSprite fadeTop;
	public static Node fadeTopGroup;
	public static TexturedSprite fadeBottom;
	public static AnimatedSprite glow;
	public static AnimatedSprite aimLine;
	public static AnimatedSprite aimDots;
	private static Viewport screen;
	/**
	 * Wrap-around index of the next slot each pool hands out; setupBattle rewinds all of them to
	 * 0.
	 */
	private static int nextHitMarker;
	private static int nextExplosion;
	private static int nextImpact;
	private static int nextFlash;
	private static int nextTrail;
	private static boolean aimed;

	public static void init(Viewport screen1) {
		screen = screen1;
		aimLocked = false;
		screenW = Viewport.getHalfScreenWidth();
		screenH = Viewport.getHalfScreenHeight();
		minX = Viewport.getScreenWidth();
		minY = Viewport.getScreenHeight();
		float scale = ScreenLayout.scale;

		aimLine = ScreenLayout.createAnimated(false, false, screenW, Viewport.getScreenHeight() * 0.6F,
				ScreenLayout.tbLaserAnims);
		aimLine.setScaleY(scale);
		aimDots = ScreenLayout.createAnimated(false, false, screenW, 0.6F * Viewport.getScreenHeight(),
				ScreenLayout.tbClashAnims, scale);
		renderables = new ArrayList();
		// The pool sizes here (5, 100, 10, 8, 20, 16) must match the literal bounds used in the
		// spawn methods, setupBattle, setVisible and aim, none of which read the array lengths.
		hitMarkers = new TextLabel[5];

		int explosionFrameCount;
		for (explosionFrameCount = 0; explosionFrameCount < 5; ++explosionFrameCount) {
			TextLabel explosionModulus = ScreenLayout.createLabel(false, true, 0.0F, 0.0F, ScreenLayout.emptyText,
					FontInfo.FI_ROGUEBUBBLE);
			hitMarkers[explosionFrameCount] = explosionModulus;
		}

		explosions = new Projectile[100];

		for (explosionFrameCount = 0; explosionFrameCount < 100; ++explosionFrameCount) {
			Projectile explosionModulus = ScreenLayout.createProjectile(ImageResource.EMPTYIMAGE);
			explosions[explosionFrameCount] = explosionModulus;
			// Each explosion records its own slot number as its weapon index.
			explosionModulus.setWeaponIndex(explosionFrameCount);
		}

		impacts = new Projectile[10];

		for (explosionFrameCount = 0; explosionFrameCount < 10; ++explosionFrameCount) {
			Projectile explosionModulus = ScreenLayout.createProjectile(ImageResource.EMPTYIMAGE);
			impacts[explosionFrameCount] = explosionModulus;
		}

		// On a low memory rating, flashes get empty animations instead of explosion frames.
		AnimationType[] explosionAnims = ItemRegistry.memoryRating == QualityLevel.LOW ? ScreenLayout.emptyAnims
				: ScreenLayout.explosionAnims;

		flashes = new AnimatedSprite[8];

		for (explosionFrameCount = 0; explosionFrameCount < 8; ++explosionFrameCount) {
			AnimatedSprite explosionModulus1 = ScreenLayout.createAnimated(false, true, 0.0F, 0.0F, explosionAnims);
			flashes[explosionFrameCount] = explosionModulus1;
			// Flashes start looping but paused; nextFlash only returns them, so the caller has to
			// start and show them.
			explosionModulus1.setLooping(true);
			explosionModulus1.setPaused(true);
		}

		trails = new TexturedSprite[20];

		for (explosionFrameCount = 0; explosionFrameCount < 20; ++explosionFrameCount) {
			TexturedSprite explosionModulus = ScreenLayout.createTextured(false, true, 0.0F, 0.0F,
					ImageResource.STANDARDTRAIL);
			trails[explosionFrameCount] = explosionModulus;
		}

		trajectoryDots = new TexturedSprite[16];

		for (explosionFrameCount = 0; explosionFrameCount < 16; ++explosionFrameCount) {
			TexturedSprite explosionModulus = ScreenLayout.createTextured(true, true, 0.0F, 0.0F,
					ImageResource.TRAJECTORYTRAIL);
			// Dot scales cycle 0.6, 0.8, 1.0 by index; for example i = 4 gives (4 % 3 * 2 + 6) /
			// 10 = 0.8.
			explosionModulus.setScale((explosionFrameCount % 3 * 2 + 6) / 10.0F);
			trajectoryDots[explosionFrameCount] = explosionModulus;
		}

		crosshair = ScreenLayout.createAnimated(true, false, 0.0F, 0.0F,
				new AnimationType[] { AnimationType.CROSSHAIR_READY });
		crosshair.setScale(scale);
		// Stays black until the first valid aim recolours it.
		crosshair.setColor(0.0F, 0.0F, 0.0F, 1.0F);
		crosshairGroup = new Node(crosshair);
		redX = ScreenLayout.createTextured(false, false, 0.0F, 0.0F, ImageResource.CROSSHAIRREDX, scale);
		weaponRing = ScreenLayout.createAnimated(true, true, 0.0F, 0.0F,
				new AnimationType[] { AnimationType.WEAPONRING });
		weaponRing.setScale(2.5F);
		weaponRing.setColor(0.0F, 1.0F, 0.0F, 1.0F);
		activeSprites = new ArrayList();
		activeEffects = new ArrayList();
		activeTrails = new ArrayList();
		aimLength = 0.0F;
		aimAngle = 0.0F;
		aimed = false;
		fadeLeft = ScreenLayout.createTextured(true, true, Viewport.getHalfScreenWidth(), Viewport.getHalfScreenHeight(),
				ImageResource.BLACK);
		fadeLeft.setScale(10000.0F);
		fadeRight = ScreenLayout.createTextured(true, true, Viewport.getHalfScreenWidth(),
				Viewport.getHalfScreenHeight(), ImageResource.BLACK);
		fadeRight.setScale(10000.0F);
		fadeTop = ScreenLayout.createTextured(true, true, Viewport.getHalfScreenWidth(), Viewport.getHalfScreenHeight(),
				ImageResource.BLACK);
		fadeTop.setScale(10000.0F);
		fadeTop.setAlpha(0.8F);
		// This fourth black sprite, at half alpha, is reachable only through fadeTopGroup.
		TexturedSprite explosionModulus = ScreenLayout.createTextured(true, true, Viewport.getHalfScreenWidth(), Viewport.getHalfScreenHeight(),
				ImageResource.BLACK);
		explosionModulus.setScale(10000.0F);
		explosionModulus.setAlpha(0.5F);
		fadeTopGroup = new Node(explosionModulus);
		fadeBottom = ScreenLayout.createTextured(true, true, Viewport.getHalfScreenWidth(), Viewport.getHalfScreenHeight(),
				ImageResource.BLACK);
		fadeBottom.setScale(10000.0F);
		fadeBottom.setAlpha(1.0F);
		glow = ScreenLayout.createAnimated(false, true, 0.0F, 0.0F, ScreenLayout.afterburnerAnims);
		glow.setScale(2.0F);
	}

	private static void register(Combatant object) {
		// The mode is the object's index in renderables, so the order of registration fixes each
		// object's mode.
		object.setMode(renderables.size());
		renderables.add(object);
	}

	public static void setupBattle(BattleSide playerScreen, BattleSide rivalScreen, boolean useFastAim) {
		fastAim = useFastAim;
		BattleSide leftScreen;
		BattleSide rightScreen;

		// A mirrored player puts the rival on the left, so renderables always list the left side
		// first.
		if (playerScreen.isMirrored()) {
			leftScreen = rivalScreen;
			rightScreen = playerScreen;
		} else {
			leftScreen = playerScreen;
			rightScreen = rivalScreen;
		}

		renderables.clear();
		BattleSide[] modulus = new BattleSide[2];
		modulus[0] = leftScreen;
		modulus[1] = rightScreen;

		// Registration order: the left meter and its four weapons take modes 0 to 4, the right
		// side 5 to 9, then mines from 10 on, in ObjectManager order.
		for (int status = 0; status < 2; ++status) {
			BattleSide source = modulus[status];
			register(source.meter);

			for (int i = 0; i < 4; ++i) {
				register(source.weapons[i]);
			}
		}

		Mine[] objects = ObjectManager.getObjects();
		Mine[] mines = objects;

		for (int modulus1 = 0; modulus1 < mines.length; ++modulus1) {
			Mine mine = mines[modulus1];
			register(mine);
		}

		nextFlash = 0;
		nextHitMarker = 0;
		nextExplosion = 0;
		nextImpact = 0;
		nextTrail = 0;

		for (int modulus1 = 0; modulus1 < 5; ++modulus1) {
			hitMarkers[modulus1].setVisible(false);
		}

		for (int modulus1 = 0; modulus1 < 100; ++modulus1) {
			explosions[modulus1].reset();
		}

		for (int modulus1 = 0; modulus1 < 10; ++modulus1) {
			impacts[modulus1].reset();
		}

		for (int modulus1 = 0; modulus1 < 20; ++modulus1) {
			trails[modulus1].setVisible(false);
		}

		for (int modulus1 = 0; modulus1 < 8; ++modulus1) {
			flashes[modulus1].setVisible(false);
		}

		// Hides the crosshair group, the red X and all 16 trajectory dots.
		setVisible(false);
		weaponRing.setVisible(false);
		aimLine.setVisible(false);
		aimDots.setVisible(false);
		fadeBottom.setVisible(false);
	}

	public static TextLabel spawnHitMarker(float x, float y, FontInfo font) {
		// The marker is placed 150 less than the given y; update then moves it by 0.04 per scale
		// unit until it times out.
		float adjustedY = y - 150.0F;
		int newIndex = nextHitMarker;
		++nextHitMarker;
		if (nextHitMarker >= 5) {
			nextHitMarker = 0;
		}

		TextLabel marker = hitMarkers[newIndex];
		ScreenLayout.setLabelFont(marker, font);
		marker.setVisible(true);
		marker.setTimeout(2500L);
		marker.setX(x);
		marker.setY(adjustedY);
		boolean found = false;
		// A reused slot may still be in activeSprites from its previous use; the scan keeps it
		// listed once, so update does not move it twice per frame.
		int activeCount = activeSprites.size();

		int high;
		for (high = 0; high < activeCount; ++high) {
			if (marker == activeSprites.get(high)) {
				found = true;
				break;
			}
		}

		if (!found) {
			activeSprites.add(marker);
		}

		marker.setScale(3.0F);
		marker.setRelative(true);
		return marker;
	}

	public static Projectile spawnExplosion(boolean facingLeft) {
		// Wraps after 100, so the 101st call reuses slot 0 even if that explosion is still in
		// play; update does not advance explosions.
		int newIndex = nextExplosion;
		++nextExplosion;
		if (nextExplosion >= 100) {
			nextExplosion = 0;
		}

		Projectile explosion = explosions[newIndex];
		explosion.setFlipped(facingLeft);
		explosion.setBodySpeed(2.0F);
		return explosion;
	}

	public static Projectile spawnImpact() {
		int newIndex = nextImpact;
		++nextImpact;
		if (nextImpact >= 10) {
			nextImpact = 0;
		}

		Projectile impact = impacts[newIndex];
		// As with hit markers, a reused impact that is still listed is not added a second time.
		boolean found = false;
		int activeCount = activeEffects.size();

		int i;
		for (i = 0; i < activeCount; ++i) {
			if (impact == activeEffects.get(i)) {
				found = true;
				break;
			}
		}

		if (!found) {
			activeEffects.add(impact);
		}

		return impact;
	}

	/**
	 * Returns the next of the 8 flashes in rotation; nothing is reset or shown here.
	 */
	public static AnimatedSprite nextFlash() {
		int newIndex = nextFlash;
		++nextFlash;
		if (nextFlash >= 8) {
			nextFlash = 0;
		}

		return flashes[newIndex];
	}

	public static TexturedSprite spawnTrail() {
		int newIndex = nextTrail;
		++nextTrail;
		if (nextTrail >= 20) {
			nextTrail = 0;
		}

		TexturedSprite trail = trails[newIndex];
		// Each call appends the trail; update removes it once its x scale reaches 0 or below.
		activeTrails.add(trail);
		return trail;
	}

	/**
	 * scale is a per-frame step multiplier; every rate below is multiplied by it. Glow is hidden
	 * at each update, so it stays visible only if it is set visible again after this call.
	 */
	public static void update(float scale) {
		glow.setVisible(false);
		fadeLeft.addAlpha(-0.001F * scale);

		for (int i = 0; i < activeSprites.size(); ++i) {
			TextLabel expiringTimer = (TextLabel) activeSprites.get(i);
			expiringTimer.moveY(0.04F * scale);
			if (expiringTimer.isTimedOut()) {
				expiringTimer.setVisible(false);
				// Removing at i and stepping i back keeps the next element from being skipped.
				activeSprites.remove(i);
				--i;
			}
		}

		for (int i = 0; i < activeEffects.size(); ++i) {
			Projectile novaFlash = (Projectile) activeEffects.get(i);
			novaFlash.advanceTime(scale);
			if (novaFlash.isDisabled()) {
				activeEffects.remove(i);
				--i;
			}
		}

		// Example: scale 2 gives an alpha step of −0.002 and a scale step of −0.001 per call, so a
		// trail at scale 1 is removed after 1000 such calls.
		float alphaStep = 0.001F * -scale;
		float scaleStep = 0.0005F * -scale;

		for (int i = 0; i < activeTrails.size(); ++i) {
			TexturedSprite shieldTimer = (TexturedSprite) activeTrails.get(i);
			shieldTimer.addAlpha(alphaStep);
			shieldTimer.addScale(scaleStep);
			if (shieldTimer.getScaleX() <= 0.0F) {
				shieldTimer.setVisible(false);
				activeTrails.remove(i);
				--i;
			}
		}
	}

	/**
	 * The crosshair's screen position is turned into world coordinates by dividing by zoom and
	 * adding the view's left and top; crosshairX and crosshairY are the launch point the preview
	 * arc starts from. A target is accepted only when its world y lies strictly between 300 and
	 * 2000 and its |x| is under 1800.
	 */
	public static void aim(float crosshairX, float crosshairY) {
		if (!aimLocked) {
			float zoom = screen.getZoom();
			float targetX = crosshair.getX() / zoom + screen.getLeft();
			float targetY = crosshair.getY() / zoom + screen.getTop();
			float dx = Math.abs(targetX - crosshairX) * 2.0F;
			if (targetY > 300.0F && targetY < 2000.0F && Math.abs(targetX) < 1800.0F) {
				aimed = true;
				crosshair.setColor(0.9F, 0.9F, 0.050000001F, 1.0F);
				crosshair.unfreeze();
				float dy = targetY - crosshairY;
				// dx is twice the horizontal gap. Example: dx 400 and dy 100 give atan(100/400*4)
				// = atan(1) ≈ 0.785; when the launch point lies right of the target this becomes π
				// − 0.785 ≈ 2.356. If dx is 0, dy/dx is infinite and the angle is π/2.
				aimAngle = (float) Math.atan(dy / dx * 4.0F);
				// launchSpeed receives the doubled horizontal gap and the angle before any
				// mirroring.
				aimLength = MathUtils.launchSpeed(dx, aimAngle);
				if (crosshairX > targetX) {
					aimAngle = 3.1415927F - aimAngle;
				}

				// Only a negative angle from the unmirrored branch lands here; adding 2π keeps the
				// stored angle in [0, 2π).
				if (aimAngle < 0.0F) {
					aimAngle += 6.2831855F;
				}

				// dy is the vertical distance; a valid target's Y (over 300) lies above every launch
				// point, so dy is positive here.
				float v = (float) Math.sqrt(dy * 2.0F / 60.0F);
				// Spreads the preview over 16 dots: dy 300 gives v = sqrt(600/60) ≈ 3.16 and a
				// step of about 0.198, which fast aim doubles to about 0.395.
				float stepTime = (fastAim ? v * 2.0F : v) / 16.0F;
				float vx = (float) (aimLength * Math.cos(aimAngle));
				float vy = (float) (aimLength * Math.sin(aimAngle));

				for (int i = 0; i < 16; ++i) {
					TexturedSprite dot = trajectoryDots[i];
					float t = (i + 1) * stepTime;
					dot.setVisible(true);
					dot.setX(vx * t + crosshairX);
					// Each dot follows x = vx·t + launch x and y = vy·t + launch y − 30t², a
					// constant pull on y of 30 per t².
					dot.setY(vy * t + crosshairY - t * (30.0F * t));
				}

				lastTrailY = trajectoryDots[15].getY();
				redX.setVisible(false);
			} else {
				aimed = false;
				// The angle only points sideways: π when the launch x is positive, 0 when it is
				// negative; aimLength keeps its previous value.
				aimAngle = (float) Math.atan2(0.0D, -crosshairX);
				crosshair.setColor(1.0F, 0.15F, 0.15F, 1.0F);
				// The crosshair is held on frame 9 by freezing its animation.
				crosshair.setFrame(9);
				crosshair.freeze();

				for (int i = 0; i < 16; ++i) {
					trajectoryDots[i].setVisible(false);
				}

				redX.setVisible(true);
			}
		}
	}

	public static float getAimLength() {
		return aimLength;
	}

	public static float getAimAngle() {
		return aimAngle;
	}

	public static boolean isAimed() {
		return aimed;
	}

	public static void setVisible(boolean visible) {
		if (aimLocked) {
			visible = false;
		}

		crosshairGroup.setVisible(visible);
		redX.setVisible(visible);

		for (int i = 0; i < 16; ++i) {
			trajectoryDots[i].setVisible(visible);
		}
	}

	/**
	 * Pins the crosshair and red X at half the screen width and 80% of the screen height, then
	 * re-aims from the given position; the world target still shifts with the view's zoom and
	 * offset.
	 */
	public static void moveCrosshair(float playerX, float playerY) {
		float centerX = Viewport.getHalfScreenWidth();
		float centerY = Viewport.getScreenHeight() * 0.8F;
		crosshair.setX(centerX);
		crosshair.setY(centerY);
		redX.setX(centerX);
		redX.setY(centerY);
		aim(playerX, playerY);
	}

	public static void resetExplosionIndex() {
		nextExplosion = 0;
	}

	public static void spawnImpacts(BattleSide battleSide) {
		// Uses the crew's spin animations; the first one's frame width and height are passed to
		// every impact body.
		AnimationType[] animations = battleSide.getCrew().spinAnims;
		AnimationType firstType = animations[0];

		// All 10 impacts are reconfigured and placed at once, whether or not they are in
		// activeEffects.
		for (int i = 0; i < 10; ++i) {
			Projectile impact = impacts[i];
			impact.setBodyPosition(firstType.frameWidth, firstType.frameHeight);
			impact.setBodyShape(animations);
			impact.setBodySpeed(ScreenLayout.scale * 1.2F);
			impact.getBody().setRelative(false);
			placeImpact(impact);
		}
	}

	public static void updateImpacts(float shake) {
		for (int i = 0; i < 10; ++i) {
			Projectile impact = impacts[i];
			AnimatedSprite body = impact.getBody();
			// An impact respawns once its time exceeds 2 while outside the screen rectangle.
			if (impact.advanceTime(shake) > 2.0F && body.isOutsideRect(0.0F, 0.0F, minX, minY)) {
				placeImpact(impact);
			}
		}

	}

	// Places the impact just outside a random screen edge, heading inward.
	private static void placeImpact(Projectile impact) {
		float x;
		float y;
		float angle;
		// screenH is half the height, so this spread is a quarter of the screen height.
		float centerOffset = screenH * 0.5F;
		int side = RandomUtil.randomIntBelow(4);
		// Side 0 is near y = −100 heading near π/2; side 1 near x = width + 100 heading near π;
		// side 2 near y = height + 100 heading near 3π/2; side 3 near x = −100 heading near 0.
		switch (side) {
			case 0:
				x = RandomUtil.randomFloatAround(screenW, centerOffset);
				y = RandomUtil.randomFloatAround(-100.0F, 50.0F);
				angle = RandomUtil.randomFloatAround(1.5707964F, 0.8F);
				break;
			case 1:
				x = RandomUtil.randomFloatAround(minX + 100.0F, 50.0F);
				y = RandomUtil.randomFloatAround(screenH, centerOffset);
				angle = RandomUtil.randomFloatAround(3.1415927F, 0.8F);
				break;
			case 2:
				x = RandomUtil.randomFloatAround(screenW, centerOffset);
				y = RandomUtil.randomFloatAround(minY + 100.0F, 50.0F);
				angle = RandomUtil.randomFloatAround(4.712389F, 0.8F);
				break;
			case 3:
				x = RandomUtil.randomFloatAround(-100.0F, 50.0F);
				y = RandomUtil.randomFloatAround(screenH, centerOffset);
				angle = RandomUtil.randomFloatAround(0.0F, 0.8F);
				break;
			// Fixed fallback for a random side outside 0 to 3.
			default:
				angle = 0.7853982F;
				x = -100.0F;
				y = -100.0F;
				break;
		}

		float speed = RandomUtil.randomFloatAround(45.0f, 20.0f);
		// The body is stopped first, then relaunched from the chosen point with the chosen angle
		// and a speed near 45.
		impact.stopBody();
		impact.launchWithFlags(DamageSource.OFFODDER, false, false, false, x, y, angle, speed, 0L, 0.0F);
	}
}
