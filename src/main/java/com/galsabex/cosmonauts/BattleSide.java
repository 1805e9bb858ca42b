/*
 * Runs one player's side of a turn-based battle: the ship sprite (meter), its four weapons, the
 * HUD portrait and health bar, the item slots, and every projectile this side launches. startTurn
 * lays the side out for a player, using the mirrored layout for any player index other than 0.
 * beginFire launches a shot, and update is then called each frame to move projectiles, resolve
 * hits through resolveHit and applyHit, and end the turn once nothing is left in flight. In replay
 * mode (autoMone) drainEvents feeds recorded touch events in place of live collisions and taps,
 * which reportEvent otherwise records. Two instances point at each other through opponent, and
 * attachTurret and opponent must be set before beginFire or update.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.Node;
import com.galsabex.engine.ScalePulse;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.math.MathUtils;

import java.util.ArrayList;

public final class BattleSide {
	/**
	 * Used both as the proportional gain in moveTowardTarget and as its snap threshold: a 500-unit
	 * gap gives 500 * 0.002 = 1.0, and the ship snaps once the gap is under 1 unit.
	 */
	private static final float AIM_SNAP_EPSILON = 0.002F;

	/**
	 * Taps counted by countTap during the current fire action; performAttack compares it with each
	 * weapon's tap limit, and startTurn and beginFire reset it.
	 */
	private int shotCount;

	/**
	 * Damage multiplier set by updateMultiplier and reset to 1 by beginFire; resolveHit multiplies
	 * damage by it for everything except space creatures.
	 */
	private int multiplier;

	/**
	 * Milliseconds between tickSpawnTimer effects: 500 after startTurn, 200 after startLunge.
	 */
	private long spawnInterval;

	/**
	 * homeX is the off-screen start x (1000 or -1000), targetX is where moveTowardTarget heads,
	 * and direction is +1 for the left side and -1 for the mirrored side.
	 */
	private float homeX, targetX, direction;

	/**
	 * Set by applyHit on the side that was hit and by startLunge to the ship position.
	 */
	private float impactX, impactY;

	/**
	 * Portrait rotation in degrees; update swings it back and forth between roughly -13 and 13
	 * while shaking.
	 */
	private float shakeOffset;

	/**
	 * Random spread radius that tickSpawnTimer uses around the ship for its effects.
	 */
	private float shakeAmount;

	/**
	 * Float copy of hp counted down by updateHpDrain, so fractional drains add up before being
	 * truncated into setHp.
	 */
	private float drainHp;

	/**
	 * Elapsed turn time in seconds, stored by updateMultiplier. It is passed to projectiles as
	 * their time argument and compared against recorded event times; drainEvents in seek mode sets
	 * it to Float.MAX_VALUE.
	 */
	private float leftOverMission;

	/**
	 * nearestX/nearestY are the point exposed by getTargetX/getTargetY, chosen each frame in
	 * update; disengageThreshold tracks the lowest projectile y seen during that pass.
	 */
	private float nearestX, nearestY, disengageThreshold;

	/**
	 * hasNearest is set when a weapon projectile is in flight; fired makes markWeaponHit count at
	 * most one hit per fire action.
	 */
	private boolean mirrored, shaking, hasNearest, fired;

	/**
	 * Must be assigned before beginFire, update or any hit, because those dereference it without a
	 * null check.
	 */
	public BattleSide opponent;

	/**
	 * finished is true between turns, and update does no battle work then. autoMone means events
	 * come from the recorded mission instead of live detection.
	 */
	private boolean finished, autoMone, contactFound;

	/**
	 * Sum of hit amounts landed on the other side during this fire action; finishTurn folds its
	 * absolute value into highestRating, and a zero makes the opponent laugh.
	 */
	private int _rating;

	private int comboCount;

	/**
	 * Extra seconds added to elapsed time before the multiplier formula; multiplier canisters
	 * raise it, and beginFire clears it.
	 */
	private float bonusDamage;

	/**
	 * Object set passed to beginFire; used for ObjectManager.refillObjects and for finding ice
	 * clouds.
	 */
	private int objectSetId;

	/**
	 * When false, updateMultiplier keeps the multiplier at 1; startTurn sets it to true.
	 */
	private boolean armed;

	/**
	 * Portrait states: setPlayerState shows a transition frame as currentState, and update
	 * switches to pendingState once stateTime passes.
	 */
	private PlayerState2 pendingState, currentState;

	private long stateTime;

	private TexturedSprite weaponIcon;

	private float slotsWidth;

	/**
	 * fade is the slide position of the item slots, from 0 (at the screen edge) to 1 (a full
	 * slotsWidth off-screen); fadeSpeed is its change per unit of deltaTime.
	 */
	private float fade, fadeSpeed;

	/**
	 * Statistics that startTurn resets: fire actions started, actions whose weapon shot connected,
	 * buff pickups, and the peak multiplier and peak absolute rating.
	 */
	private int startedCount, hitCount, specialCount, highestMultiplier,
			highestRating;

	/**
	 * Index of the recorded mission read through getMissionAt; setActiveSlot keeps it at 0 in
	 * replay mode.
	 */
	private int activePlayer;

	/**
	 * trackStats gates the statistics counters; advanceAfterReplay lets finishTurn advance the
	 * mission even in autoMone; replay comes from startTurn.
	 */
	private boolean trackStats, advanceAfterReplay, replay;

	/**
	 * Incremented by finishTurn only when replay is set.
	 */
	private int winCount;

	private PlayerState battle;

	private AnimatedSprite tomSprite;

	private int hp;

	/**
	 * Earliest elapsed time at which tryAutoFire may fire again.
	 */
	private float nextFireTime = 0.0F;

	/**
	 * Shake rotation per unit of deltaTime; its sign flips when shakeOffset passes 13 or -13.
	 */
	private float shakeSpeed = 0.0F;

	/**
	 * GameTimer time at beginFire; update turns now minus this into elapsed seconds.
	 */
	private long lastFireTime = 0L;

	private long shakeEndTime = 0L;

	private long nextPulseTime = 0L;

	/**
	 * Number of debris projectiles applyHit launches per hit.
	 */
	private int blastCount = 4;

	/**
	 * Number of shrapnel pieces a detonated mine releases.
	 */
	private int shrapnelCount = 5;

	/**
	 * Points at BattleHud.explosions[0] until beginFire replaces it with the shot it launches;
	 * performAttack, tryAutoFire and getFireDelay read it.
	 */
	private Projectile activeShot = BattleHud.explosions[0];

	/**
	 * Projectiles owned by this side. spawnProjectile adds to it and update removes disabled
	 * entries; an empty list after a live update ends the turn.
	 */
	private ArrayList projectiles = new ArrayList();

	/**
	 * The ship sprite; startTurn textures it from the weapon's shipImage, and layoutWeapons places
	 * the weapons relative to its edges.
	 */
	public TexturedSprite meter = ScreenLayout.createTextured(true, true, 0, 0,
			ImageResource.EMPTYIMAGE);

	/**
	 * Shown by setTargetOffset while the ship moves and hidden again by layoutWeapons.
	 */
	private AnimatedSprite rangeEffect = ScreenLayout.createAnimated(false,
			true, 0, 0, new AnimationType[] { AnimationType.EMPTYANIM });

	public Node camera;

	public Weapon[] weapons;

	public TexturedSprite hpBarPivot, hpBarGreen, hpBarOrange, hpBarFrame;

	public AnimatedSprite portrait;

	public TextLabel healthText, energyLabel;

	public ScalePulse portraitSprite;

	public TexturedSprite plate;

	public TextLabel plateGlow;

	public TexturedSprite versusSprite, leftPivot, crewImage;

	public AnimatedSprite flash;

	public TexturedSprite[] emptyItems, items;

	/**
	 * Builds every sprite once; startTurn later textures and positions them for a specific player.
	 * globalScale sizes the HP bar pieces and labels.
	 */
	public BattleSide(float globalScale) {
		rangeEffect.setScale(3.0F);

		TexturedSprite s = ScreenLayout.createTextured(true, true, 0, 0,
				ImageResource.EMPTYIMAGE);
		s.setScaleX(720);
		s.setScaleY(600);
		camera = new Node(s);
		weapons = new Weapon[4];
		// The side has exactly four weapons; many loops below hard-code 4 to match.
		for (int i = 0; i < 4; i++) {
			weapons[i] = new Weapon();
		}
		hpBarPivot = ScreenLayout.createTextured(true, false, 0, 0,
				ImageResource.HPBARPIVOT, globalScale);
		hpBarGreen = ScreenLayout.createTextured(true, false, 0, 0,
				ImageResource.HPBARGREEN, globalScale);
		hpBarOrange = ScreenLayout.createTextured(true, false, 0, 0,
				ImageResource.HPBARORANGE, globalScale);
		hpBarFrame = ScreenLayout.createTextured(true, false, 0, 0,
				ImageResource.HPBARFRAME, globalScale);
		portrait = ScreenLayout.createAnimated(true, false,
				ImageResource.EMPTYIMAGE);
		healthText = ScreenLayout.createLabel(true, false, 0, 0,
				ScreenLayout.emptyText, globalScale);
		energyLabel = ScreenLayout.createLabel(true, false, 0, 0,
				ScreenLayout.emptyText, globalScale);
		hpBarGreen.setScale(0.92f);
		hpBarOrange.setScale(0.92f);
		hpBarFrame.setScale(0.92f);
		hpBarPivot.enableMultiplyBlend();
		hpBarGreen.enableMultiplyBlend();
		hpBarOrange.enableMultiplyBlend();
		hpBarFrame.enableMultiplyBlend();
		portrait.enableMultiplyBlend();
		healthText.enableMultiplyBlend();
		energyLabel.enableMultiplyBlend();
		// Starts with the same portrait texture twice; startTurn replaces both with the crew's
		// portrait.
		portraitSprite = new ScalePulse(ImageResource.CREWPORTRAITVADIM.ordinal(),
				ImageResource.CREWPORTRAITVADIM.ordinal(), portrait);
		healthText.setTextInt(0);
		healthText.setColor(1, 1, 1, 1);
		plate = ScreenLayout.createTextured(false, false, 0, 0, ImageResource.VSPLATE,
				ScreenLayout.scale);
		plate.enableMultiplyBlend();
		plate.setScaleX(0.75f);
		// Keeps the name plate's bottom 15 units above the bottom of the screen.
		plate.setBottomEdge(Viewport.getScreenHeight() - 15);
		plateGlow = ScreenLayout.createLabel(false, false, plate.getY(),
				ScreenLayout.emptyText);
		plateGlow.enableMultiplyBlend();
		versusSprite = ScreenLayout.createTextured(false, false, 0, 0,
				ImageResource.VSPLATE, ScreenLayout.scale);
		versusSprite.enableMultiplyBlend();
		versusSprite.setTopEdge(4);
		leftPivot = ScreenLayout.createTextured(false, false, 0,
				Viewport.getHalfScreenHeight(), ImageResource.EMPTYIMAGE);
		leftPivot.enableMultiplyBlend();
		crewImage = ScreenLayout.createTextured(false, false, 0, 0,
				ImageResource.EMPTYIMAGE);
		crewImage.enableMultiplyBlend();
		flash = ScreenLayout.createAnimated(false, false, 0, 0,
				new AnimationType[] { AnimationType.MINEEXPLOSION },
				ScreenLayout.scale);
		flash.setLooping(true);
		flash.setPaused(true);
		flash.enableMultiplyBlend();
		flash.setScale(4);
		emptyItems = new TexturedSprite[5];
		items = new TexturedSprite[5];
		// Each of the five slots gets a small item sprite at 0.3 scale and an empty-slot sprite at
		// 0.425 scale on the versus sprite's row.
		for (int i = 0; i < 5; i++) {
			TexturedSprite s2 = ScreenLayout.createTextured(true, false, 0, 0,
					ImageResource.EMPTYITEM, 0.3F * ScreenLayout.scale);
			items[i] = s2;
			TexturedSprite s3 = ScreenLayout.createTextured(true, false, 0,
					versusSprite.getY(), ImageResource.EMPTYITEM,
					ScreenLayout.scale * 0.425F);
			emptyItems[i] = s3;
			s3.enableMultiplyBlend();
		}
	}

	/**
	 * Must run before beginFire and before any multiplier change, both of which use tomSprite
	 * without a null check; updateWeaponBar draws into weaponIcon.
	 */
	public final void attachTurret(AnimatedSprite turret, TexturedSprite icon) {
		tomSprite = turret;
		weaponIcon = icon;
	}

	/**
	 * anchorX is the right edge of the portrait on the mirrored side, anchorY * 0.01 is the HP bar
	 * top, animScale scales the portrait, and replay pins the slot to 0 and stops finishTurn from
	 * advancing the mission.
	 */
	public final void startTurn(PlayerState battle, float anchorX,
			float anchorY, float animScale, boolean replay) {
		this.replay = replay;
		trackStats = true;
		shakeSpeed = 0.7F;
		activePlayer = 0;
		this.battle = battle;
		CrewMember crew = battle.getCrew();
		// Player 0 sits on the left facing right; every other index is mirrored.
		if (battle.getPlayerIndex() == 0) {
			mirrored = false;
		} else {
			mirrored = true;
		}
		// Keeps update idle until beginFire clears it.
		finished = true;
		direction = mirrored ? -1.0F : 1.0F;
		spawnInterval = 500L;
		shakeAmount = 100.0F;
		shotCount = 0;
		rangeEffect.setFlipped(mirrored);
		meter.setFlipped(mirrored);
		// setHp clamps against battle.getLastCost(), so this has to follow the assignment of
		// battle above.
		setHp(battle.getCredits());
		ImageResource img = battle.getWeapon().shipImage;
		float width = img.width;
		float height = img.height;
		meter.setTextureId(img.ordinal());
		meter.setSize(width, height);
		meter.setScale(2.0F);
		ImageResource portraitImg = crew.portrait;
		portraitSprite.setTextures(portraitImg.ordinal(), portraitImg.ordinal());
		portrait.setAnimations(crew.portraitAnims);
		portrait.setScale(0.9F * animScale);
		portrait.freeze();
		// The ship starts 1000 units beyond centre on its own side; setTargetOffset and
		// moveTowardTarget bring it into place.
		homeX = mirrored ? 1000.0F : -1000.0F;
		targetX = homeX;
		meter.setX(homeX);
		meter.setTopEdge(-300);
		camera.setX(homeX);
		camera.setY(meter.getBottom());
		PlayerLoadout[] slots = battle.getSlots();
		// getSlots must return at least four loadouts, one per weapon.
		for (int i = 0; i < 4; i++) {
			weapons[i].equip(slots[i], mirrored);
		}
		// Runs after equip so weapons are placed against the ship's current position and scale.
		layoutWeapons();
		Weapon[] arrayOfWeapon2 = weapons;
		int j2 = arrayOfWeapon2.length;
		for (int k2 = 0; k2 < j2; k2++) {
			Weapon localWeapon = arrayOfWeapon2[k2];
			localWeapon.enable();
		}
		meter.setVisible(true);
		healthText.setVisible(true);
		energyLabel.setVisible(true);
		resetShake();
		projectiles.clear();
		rangeEffect.setY(meter.getY());
		if (mirrored) {
			rangeEffect.setLeftEdge(meter.xAtFraction(0.9F));
		} else {
			rangeEffect.setRightEdge(meter.xAtFraction(0.1F));
		}
		hpBarPivot.setFlipped(mirrored);
		hpBarGreen.setFlipped(mirrored);
		hpBarOrange.setFlipped(mirrored);
		hpBarFrame.setFlipped(mirrored);
		portrait.setFlipped(mirrored);
		// anchorY is scaled down by 100, so an anchor of 500 puts the bar tops at 5.
		float f1 = 0.01F * anchorY;
		hpBarPivot.setTopEdge(f1);
		hpBarGreen.setTopEdge(f1);
		hpBarOrange.setTopEdge(f1);
		hpBarFrame.setTopEdge(f1);
		portrait.setTopEdge(0.0F);
		healthText.setY(hpBarGreen.getY());
		energyLabel.setTopEdge(hpBarGreen.getBottom());
		energyLabel.setTextString(battle.getName());
		float f6;
		if (mirrored) {
			portrait.setRightEdge(anchorX);
			// 0.27999997 is 1 - 0.72, the mirror of the left side's 72% point, so the bar pivot
			// overlaps the portrait by the same amount on both sides.
			f6 = portrait.xAtFraction(0.27999997F);
			hpBarPivot.setRightEdge(f6);
			f6 = hpBarPivot.getLeft();
			hpBarGreen.setRightEdge(f6);
			hpBarOrange.setRightEdge(f6);
			hpBarFrame.setRightEdge(f6);
			f6 = hpBarGreen.xAtFraction(0.8F);
			healthText.setX(f6);
			energyLabel.setRightEdge(hpBarGreen.getRight());
		} else {
			portrait.setLeftEdge(0.0F);
			f6 = portrait.xAtFraction(0.72F);
			hpBarPivot.setLeftEdge(f6);
			f6 = hpBarPivot.getRight();
			hpBarGreen.setLeftEdge(f6);
			hpBarOrange.setLeftEdge(f6);
			hpBarFrame.setLeftEdge(f6);
			f6 = hpBarGreen.xAtFraction(0.2F);
			healthText.setX(f6);
			energyLabel.setLeftEdge(hpBarGreen.getLeft());
		}
		// Bar fill is hp over the cap; for example, 300 of 400 fills 0.75 of the bar.
		float f2 = (float) this.hp / battle.getLastCost();
		hpBarGreen.setFill(f2);
		hpBarOrange.setFill(f2);
		armed = true;
		ScreenLayout.setImage(leftPivot, crew.tabImage, ScreenLayout.scale);
		leftPivot.setFlipped(mirrored);
		float f4;
		float f3;
		if (mirrored) {
			// The design-space x values are converted to screen x; 644/614 mirror 220/250 for the
			// right side.
			f4 = ScreenLayout.designXToScreenX(644.0F);
			f3 = ScreenLayout.designXToScreenX(614.0F);
		} else {
			f4 = ScreenLayout.designXToScreenX(220.0F);
			f3 = ScreenLayout.designXToScreenX(250.0F);
		}
		plateGlow.setTextString(battle.getName());
		float textWidth = plateGlow.getFullWidth();
		float maxWidth = plate.getScaledWidth() * 0.9F;
		// Long names shrink to fit 90% of the plate: a 200-wide name on a plate 180 wide gives 162
		// / 200 = 0.81 scale. Shorter names use a fixed 0.9.
		if (textWidth > maxWidth) {
			plateGlow.setScale(maxWidth / textWidth);
		} else {
			plateGlow.setScale(0.9F);
		}
		plateGlow.setX(f4);
		plate.setX(f4);
		versusSprite.setX(f3);
		leftPivot.setX(f3);
		ScreenLayout.setImage(crewImage, crew.versusImage);
		crewImage.setScale(ScreenLayout.scale);
		crewImage.setVisible(false);
		ScreenLayout.queueImage(crew.tabDisabledImage);
		ScreenLayout.queueAnims(crew.spinAnims);
		float f8 = versusSprite.xAtFraction(0.036F);
		ShipItem[] arrayOfShipItem = battle.getItems();
		// getItems must have at least five entries. Empty-slot sprites run left to right from 3.6%
		// across the versus sprite, each one starting at the previous one's right edge.
		for (int k = 0; k < 5; k++) {
			items[k].setTextureId(arrayOfShipItem[k].itemKey.ordinal());
			emptyItems[k].setTextureId(arrayOfShipItem[k].itemKey.ordinal());
			emptyItems[k].setLeftEdge(f8);
			f8 = emptyItems[k].getRight();
		}
		// Total width of the five item slots, which is the distance positionSlots slides them.
		slotsWidth = items[0].getScaledWidth() * 5.0F;
		// setFade(false) sets a positive speed and fade is then forced to 1, so the slots start
		// fully off-screen; update does not animate them until fade moves inside (0, 1).
		setFade(false);
		fade = 1.0F;
		positionSlots(1.0F);
		float f9 = this.portrait.getBottom();
		for (int m = 0; m < 5; m++) {
			items[m].setTopEdge(f9);
		}
		startedCount = 0;
		hitCount = 0;
		specialCount = 0;
		highestMultiplier = 0;
		highestRating = 0;
		winCount = 0;
	}

	/**
	 * Reverses the slot slide: slots moving out start moving in, and slots moving in (or idle at
	 * negative speed) start moving out.
	 */
	public final void updateFade() {
		if (fadeSpeed > 0.0F) {
			setFade(true);
		} else {
			setFade(false);
		}
	}

	/**
	 * true slides the slots toward 0 (on-screen) and false toward 1 (off-screen), at 0.0025 per
	 * unit of deltaTime, so a full slide takes 400 units. The 0.001 nudge moves fade off an end
	 * value so update's 0-to-1 check starts animating; fade 1.0 with true becomes 0.999.
	 */
	public final void setFade(boolean f) {
		if (f) {
			fade -= 0.001F;

			fadeSpeed = -0.0025F;

			if (fade >= 1.0F)
				fade = 0.999F;
		} else {
			fade += 0.001F;

			fadeSpeed = 0.0025F;
			if (fade <= 0.0F)
				fade = 0.001F;
		}
	}

	/**
	 * timeS 0 puts the slots flush against the screen edge; 1 pushes them a whole slotsWidth past
	 * it. The mirrored side lays them out right to left from the screen's right edge.
	 */
	private void positionSlots(float timeS) {
		if (mirrored) {
			float f3 = Viewport.getScreenWidth() + slotsWidth * timeS;
			for (int j2 = items.length - 1; j2 >= 0; j2--) {
				TexturedSprite localTexturedSprite = items[j2];
				localTexturedSprite.setRightEdge(f3);
				f3 = localTexturedSprite.getLeft();
			}
			return;
		}
		float f4 = -(slotsWidth * timeS);
		for (int j3 = 0; j3 < items.length; j3++) {
			TexturedSprite localTexturedSprite1 = items[j3];
			localTexturedSprite1.setLeftEdge(f4);
			f4 = localTexturedSprite1.getRight();
		}
	}

	/**
	 * Maps a multiplier to a body index 0..4: 1 maps to 0, 5 to 4, and 10 to 4; an input of 0
	 * gives -1.
	 */
	private static int toSlotIndex(int paramInt) {
		int i = paramInt - 1;
		return i > 4 ? 4 : i;
	}

	// points reflect weapons at the nearest projectile of the given side
	private void aimReflectors(BattleSide opponent) {
		// With no projectiles on the given side the reflectors keep their current aim. Otherwise
		// each REFLECT weapon aims at the projectile closest to its own barrel.
		ArrayList localArrayList = opponent.projectiles;
		int i = localArrayList.size();
		if (i <= 0) {
			return;
		}
		for (int j = 0; j < 4; j++) {
			Weapon localWeapon = weapons[j];
			if (localWeapon.getWeaponType() == WeaponType.REFLECT) {
				float f1 = localWeapon.getBarrelX();
				float f2 = localWeapon.getBarrelY();
				float f3 = Float.MAX_VALUE;

				float f4 = 0.0F;
				float f5 = 1000.0F;
				for (int k = 0; k < i; k++) {
					Projectile localProjectile = (Projectile) localArrayList
							.get(k);
					float f6 = localProjectile.getX();
					float f7 = localProjectile.getY();
					float f10 = MathUtils.distance(f1, f2, f6, f7);
					if (f10 < f3) {
						f3 = f10;

						f4 = f6;
						f5 = f7;
					}
				}
				localWeapon.aimAt(f4, f5);
			}
		}
	}

	/**
	 * Matches by count id against the ship sprite and the four weapons, which is how drainEvents
	 * decides which side a recorded collision belongs to.
	 */
	private boolean ownsTarget(Combatant target) {
		int id = target.getCount();
		if (id == meter.getCount()) {
			return true;
		}
		for (int i = 0; i < 4; i++) {
			if (id == weapons[i].getCount()) {
				return true;
			}
		}
		return false;
	}

	// replays recorded touch events up to the current turn time
	private void drainEvents(boolean seek) {
		// Runs only in replay mode. It stops at the first event later than the current elapsed
		// time, once the turn has finished, or after 150 events in one call.
		if (!autoMone) {
			return;
		}
		TouchHistory record = battle.getMissionAt(activePlayer);
		if (seek) {
			leftOverMission = Float.MAX_VALUE;
		}
		for (int step = 0; step < 150; step++) {
			ProgressRecord cursor = record.getCurrent();
			float headTime = cursor.getProgress();
			// Written as a negation so a NaN event time also stops the loop.
			if (!(leftOverMission >= headTime)) {
				return;
			}
			if (!finished) {
				// The cursor is advanced before the event is handled, so an event that finishes
				// the turn is still consumed.
				record.advance();
			} else {
				return;
			}
			TouchEventType eventType = cursor.getState();
			// Recorded events name the projectile by index into BattleHud.explosions and the
			// target by index into BattleHud.renderables.
			Projectile shot = BattleHud.explosions[cursor.getIndex()];
			Combatant collidable = (Combatant) BattleHud.renderables
					.get(cursor.getCount());
			// This overwrites leftOverMission with the event's time, so handlers and projectile
			// positions use the recorded moment.
			updateMultiplier(headTime);
			switch (eventType) {
			case IT_COLLIDE: {
				BattleSide zone = null;
				// zone stays null when the target belongs to neither ship, for example a mine.
				if (ownsTarget(collidable)) {
					zone = this;
				} else if (opponent.ownsTarget(collidable)) {
					zone = opponent;
				}
				shot.setZone(zone);
				resolveHit(shot, collidable);
				break;
			}
			case IT_TAP:
				performAttack();
				break;
			case IT_COMPLETE:
				// Ends the replayed turn: every projectile is disabled and dropped, and finishTurn
				// sets finished, so the next iteration returns.
				for (int bi = 0; bi < projectiles.size(); bi++) {
					((Projectile) projectiles.get(bi)).disable();
				}
				projectiles.clear();
				finishTurn();
				break;
			default:
				break;
			}
			// Seek mode restores the unlimited time after updateMultiplier lowered it, so every
			// remaining event is played.
			if (seek) {
				leftOverMission = Float.MAX_VALUE;
			}
		}

	}

	/**
	 * Records only during live play, so replays never re-record what they are playing back.
	 */
	private void reportEvent(TouchEventType type, float timestamp,
			int targetIndex, int countCat) {
		if (!autoMone) {
			battle.getCurrentMission().recordEvent(type, timestamp, targetIndex,
					countCat);
		}
	}

	private void updateMultiplier(float deltaTime) {
		// The argument is elapsed turn seconds and is also stored as the current time.
		leftOverMission = deltaTime;
		if (!armed) {
			multiplier = 1;
			return;
		}
		// Once the multiplier reaches 10 or more it stops changing for the rest of the fire
		// action.
		if (multiplier >= 10) {
			return;
		}
		// Level is floor((bonus + elapsed) / 4) + 1; with 9.5 s elapsed and a 2.0 bonus,
		// floor(11.5 / 4) + 1 = 3.
		int i1 = (int) ((bonusDamage + deltaTime) / 4.0F) + 1;
		if (i1 > multiplier) {
			SoundManager.playSound(SoundEffect.MULTIPLIERSOUND);
			// On a level rise, levels 2–3 fire volley type 3, 4–6 type 4, 7–8 type 5, and 9 or
			// more type 5 with the screen flash.
			if (i1 != 1) {
				if (i1 < 4) {
					fireVolley(3, false, false, true, 5.0F, 0.0F, 0.0F);

				} else if (i1 < 7) {
					fireVolley(4, false, false, true, 5.0F, 0.0F, 0.0F);

				} else if (i1 < 9) {
					fireVolley(5, false, false, true, 5.0F, 0.0F, 0.0F);

				} else {
					fireVolley(5, false, true, true, 5.0F, 0.0F, 0.0F);

				}
			}
			tomSprite.setScale(0.1F);
			tomSprite.setFrame(i1 - 1);
			int i2 = projectiles.size();
			// Unreleased weapon projectiles take the body index of the new level, for example
			// level 3 becomes body 2.
			for (int i3 = 0; i3 < i2; i3++) {
				Projectile projectile = (Projectile) projectiles.get(i3);
				if (projectile.getType() != DamageSource.OFWEAPON)
					continue;
				if (projectile.isReleased()) {
					continue;
				}
				projectile.setBodyType(toSlotIndex(i1));
			}
		}
		// Also assigned when the level did not rise, so the stored multiplier follows the latest
		// computed level.
		multiplier = i1;
	}

	/**
	 * Called once per frame. It runs the slot slide, portrait state, reflector aim and portrait
	 * shake on every call, and the battle steps (mines, multiplier, projectiles, hits, replay
	 * events, clean-up, turn end) only while the turn is running.
	 */
	public final void update(float deltaTime) {
		// get current time
		long now = GameTimer.getTime();
		// process slide animation if partially done
		if (fade > 0 && fade < 1) {
			fade += fadeSpeed * deltaTime;
			if (fade > 1) {
				fade = 1;
			} else if (fade < 0) {
				fade = 0;
			}
			positionSlots(fade);
		}
		if (now >= stateTime // if state transition time passed
				&& currentState != pendingState) {
			currentState = pendingState;
			portrait.setFrame(pendingState.ordinal());
		}
		// realign reflecting weapons toward
		// each side's projectiles
		aimReflectors(this);
		aimReflectors(opponent);
		// hurt shake effect
		if (shaking) {
			if (shakeEndTime > GameTimer.getTime()) {
				float shx = shakeOffset;
				if (shx > 13.0F) {
					// over the limit, reverse
					shakeSpeed = -0.7F;
				} else if (shx <= -13.0F) {
					// over the limit, reverse
					shakeSpeed = 0.7F;
				}
				shakeOffset += shakeSpeed * deltaTime;
				portrait.setRotationDegrees(shakeOffset);
			} else {
				// effect finished
				resetShake();
			}
		}
		// skip battle if already finished
		if (finished) {
			return;
		}
		Mine[] objects = ObjectManager.getObjects();
		// getObjects must return at least 40 entries.
		for (int i = 0; i < 40; i++) {
			objects[i].detonateIfReady(leftOverMission);
		}
		hasNearest = false;
		// Elapsed seconds since beginFire from the wall clock; 4500 ms gives 4.5 s, which is level
		// 2 with no bonus.
		updateMultiplier((now - lastFireTime) / 1000.0F);
		nearestX = 0.0F;
		nearestY = 0.0F;
		disengageThreshold = 100000.0F;
		contactFound = false;
		// Target priority: a weapon projectile always takes precedence, even if found later;
		// without one, the first orbiting projectile's target is used; otherwise the projectile
		// with the lowest y.
		for (int i = 0; i < projectiles.size(); i++) {
			Projectile p = (Projectile) projectiles.get(i);
			if (p.getType() == DamageSource.OFWEAPON && !this.hasNearest) {
				this.hasNearest = true;
				this.nearestX = p.getX();
				this.nearestY = p.getY();
			} else if (p.isOrbiting() && !this.hasNearest && !this.contactFound) {
				this.contactFound = true;
				this.nearestX = p.getTargetX();
				this.nearestY = p.getTargetY();
			} else if (!this.hasNearest && !this.contactFound) {
				float compareY = p.getY();
				if (compareY < this.disengageThreshold) {
					this.nearestX = p.getX();
					this.nearestY = compareY;
					this.disengageThreshold = compareY;
				}
			}
			p.update(this.leftOverMission, deltaTime);
			// Live play detects hits here; replays get the same collisions from recorded
			// IT_COLLIDE events instead.
			if (!this.autoMone && !p.isOrbiting()) {
				boolean intersectedBypass = this.leftOverMission > 1.5F;
				Combatant target = p.findTarget(this, this.opponent,
						intersectedBypass);
				if (target != null) {
					resolveHit(p, target);
				}
			}
			if (!p.isOrbiting()) {
				float px = p.getX();
				float py = p.getY();
				// Projectiles leave the field below y -250 or beyond 2200 on either side; mine
				// shrapnel and asteroid fragments also leave above y 3000.
				if (py < -250.0F || px > 2200.0F || px < -2200.0F) {
					SoundManager.playSound(SoundEffect.EXPLOSIONSPACE);
					p.disable();
					spawnEffect(px, py, 5);
				} else if ((p.getType() == DamageSource.OFMINE
						|| p.getType() == DamageSource.OFASTEROID) && py > 3000.0F) {
					SoundManager.playSound(SoundEffect.EXPLOSIONSPACE);
					p.disable();
					spawnEffect(px, py, 5);
				}
			}
		}
		drainEvents(false);
		// remove disabled projectiles from list
		for (int i = 0; i < projectiles.size(); i++) {
			Projectile p3 = (Projectile) projectiles.get(i);
			if (p3.isDisabled()) {
				projectiles.remove(i);
				i--;
			}
		}
		// check if turn is over (all projectiles gone)
		if (projectiles.isEmpty() && !this.autoMone && !this.finished) {
			finishTurn();
		}
	}

	/**
	 * Applies only to a weapon shot from an active BEAR weapon: it spawns effect 7 80 units below
	 * the hit y at scale 5 and returns true, which callers invert to skip the smoke effect.
	 */
	private boolean trySpawnBear(WeaponType midTimer, DamageSource zoneHandler,
			float x, float delta) {
		boolean sourceDead = false;

		if (midTimer == WeaponType.BEAR && zoneHandler == DamageSource.OFWEAPON) {
			delta += 80;
			AnimatedSprite effect = spawnEffect(x, delta, 7);
			effect.setPaused(false);
			effect.setTimeout();
			effect.setScale(5);
			effect.setFlipped(mirrored);
			sourceDead = true;
		}
		return sourceDead;
	}

	/**
	 * Damage starts from the projectile's spin. Weapon shots add item bonuses, and shots inside
	 * the time limit use the special value instead. CREW_TOMTOM adds 30% per empty weapon, a
	 * CREW_BORIS defender keeps 70%, the value is truncated, then the multiplier applies. For
	 * example, -20 with two empty weapons gives -32; against Boris (int)-22.4 = -22; at multiplier
	 * 3 that is -66.
	 */
	private void resolveHit(Projectile projectile, Combatant target) {
		BattleSide collisionZone = projectile.getZone();
		int targetCount = target.getCount();
		int projCount = projectile.getWeaponIndex();
		// Recorded first, so a replay reproduces the collision at this exact time.
		reportEvent(TouchEventType.IT_COLLIDE, leftOverMission, targetCount,
				projCount);
		DamageSource zoneHandler = projectile.getType();
		CrewMember crew = this.battle.getCrew();
		float hitX = projectile.getPosX(leftOverMission);
		float hitY = projectile.getPosY(leftOverMission);
		float projDuration = projectile.getSpin();
		WeaponType midTimer = getActiveWeapon().getWeaponType();
		if (zoneHandler == DamageSource.OFWEAPON) {
			projDuration = BonusCalculator.getEffectIncrease(projDuration,
					this.battle.getItems(), midTimer);
		}

		if (projectile.isWithinTimeLimit(leftOverMission)) {
			projDuration = BonusCalculator.getWeaponSpecialIncrease(-20.0F,
					this.battle.getItems(), midTimer);
		}
		CrewMember defenderCrew = null;
		// Mine hits have no owning side, so defenderCrew stays null for them.
		if (collisionZone != null) {
			defenderCrew = collisionZone.battle.getCrew();
		}
		int emptySlots = 0;
		for (Weapon weapon : weapons) {
			if (!weapon.hasAmmo()) {
				emptySlots++;
			}
		}
		if (crew == CrewMember.CREW_TOMTOM) {
			projDuration *= 1.0F + emptySlots * 0.3F;
		}
		if (defenderCrew == CrewMember.CREW_BORIS) {
			projDuration = (int) (projDuration * 0.7F);
		} else {
			projDuration = (int) projDuration;
		}
		// space creatures ignore the multiplier
		int ammount = Math.round(zoneHandler != DamageSource.OFSPACECREATURE
				? projDuration * multiplier : projDuration);
		ContentType targetType = target.getTarget();
		switch (targetType) {
		case CT_MINE: {
			Mine mine = (Mine) target;
			switch (mine.getType()) {
			case MT_MINE: {
				// detonate mine, spawn shrapnel projectiles
				float mineX = mine.getX();
				float mineY = mine.getY();
				spawnEffect(hitX, hitY, 0);
				SoundManager.playSound(SoundEffect.MINEDETONATE);
				mine.deactivate();
				// The +1 keeps the seed product from being zero: target 4, projectile 2 and piece
				// 0 give 5 * 3 * 1 = 15, so each piece gets a different angle that repeats
				// identically in replays.
				long targetIdPlus = targetCount + 1L;
				long projIdPlus = projCount + 1L;
				for (int numShrapnelPieces = 0; numShrapnelPieces < shrapnelCount; numShrapnelPieces++) {
					Projectile explosion = spawnProjectile();
					explosion.setImage(ImageResource.MINESHRAPNEL.ordinal());
					explosion.setBodyShape(ScreenLayout.mineBlinkAnims);
					explosion.launch(DamageSource.OFMINE, mineX, mineY,
							RandomSource.nextFloatSeeded(targetIdPlus
									* projIdPlus * (numShrapnelPieces + 1L))
									* 360.0F, 180.0F, 0L, leftOverMission);
					explosion.setSpin(BonusCalculator.getMinePenalty(battle
							.getItems()));
					explosion.setStartDistance(leftOverMission, 1.0F);
					explosion.deactivate();
				}
				break;
			}
			case MT_BLACKHOLE:
				projectile.lockMine(mine, leftOverMission);
				break;
			case MT_MOON:
				mine.attach(projectile, mine, leftOverMission);
				break;
			case MT_PLANET:
				mine.attach(projectile, mine, leftOverMission);
				break;
			case MT_BUFF_HEAL: {
				SoundManager.playSound(SoundEffect.HEAL);
				AnimatedSprite p = spawnEffect(0, 0, 2);
				p.setLeftEdge(hitX);
				p.setTopEdge(hitY);
				if (trackStats) {
					specialCount++;
				}
				mine.deactivate();
				int heal = BonusCalculator.getHealthCanister(crew,
						battle.getItems());
				// increase hp
				changeHp(heal);
				TextLabel hpText = BattleHud.spawnHitMarker(
						hitX, hitY, FontInfo.FI_ROGUEBUBBLE);
				hpText.setTextString("+" + heal);
				break;
			}
			case MT_BUFF_DOUBLE_COLLISION: {
				// adds bonus time towards the multiplier
				SoundManager.playSound(SoundEffect.REDBUFF);
				AnimatedSprite p = spawnEffect(0, 0, 1);
				p.setLeftEdge(hitX);
				p.setTopEdge(hitY);
				if (trackStats) {
					specialCount++;
				}
				mine.deactivate();
				bonusDamage = BonusCalculator.getMultiplierCanister(crew,
						battle.getItems()) + bonusDamage;
				comboCount++;
				updateMultiplier(leftOverMission);
				break;
			}
			case MT_ICECLOUD:
				// Ice clouds ignore stun weapon shots and shots already marked; any other shot is
				// relaunched from the hit point on its heading with 70% of its radius, then
				// marked.
				if ((zoneHandler == DamageSource.OFWEAPON && getActiveWeapon()
						.getWeaponType() == WeaponType.STUN)
						|| projectile.isIndicatorVisible()) {
					break;
				}
				projectile.launchProjectile(hitX, hitY,
						projectile.getHeading(leftOverMission),
						projectile.getRadius(projectile
								.getSwingDistance(leftOverMission)) * 0.7F,
						leftOverMission);
				projectile.setTarget(mine);
				projectile.showIndicator();
				break;
			case MT_ASTEROIDLARGE: {
				float mineX = mine.getX();
				float mineY = mine.getY();
				spawnEffect(hitX, hitY, 5);
				SoundManager.playSound(SoundEffect.MINEDETONATE);
				// An ELECTRIC weapon shot blows the asteroid apart along the line from the hit
				// point to the asteroid centre and survives. Other shots survive only inside their
				// time limit.
				boolean blowout = (midTimer == WeaponType.ELECTRIC)
						&& (zoneHandler == DamageSource.OFWEAPON);
				if (!projectile.isWithinTimeLimit(leftOverMission)
						&& !blowout)
					projectile.disable();
				mine.deactivate();
				// split into 2 small rocks
				float angle = blowout ? (float) Math.atan2(mineY - hitY, mineX
						- hitX)
						- 0.25F : projectile.getHeading(leftOverMission) - 0.25f;
				float distance = projectile.getRadius(projectile.getSwingDistance(leftOverMission));
				for (int si = 0; si < 2; si++) {
					Projectile sp = spawnProjectile();
					ImageResource smallRock = ImageResource.ASTEROIDSMALL;
					sp.setImage(smallRock.ordinal());
					sp.setBodyPosition(smallRock.width, smallRock.height);
					sp.launchWithFlags(DamageSource.OFASTEROID, false, false,
							false, mineX, mineY, 0.5f * si + angle, distance,
							0L, leftOverMission);
					sp.setSpin(BonusCalculator.getAsteroidPenalty(battle
							.getItems()));
					sp.setStartDistance(leftOverMission, 0.2f);
					sp.deactivate();
					sp.setBodyShape(null);
					sp.enableManualControl();
				}
				break;
			}
			case MT_TEMOMINION: {
				spawnEffect(hitX, hitY, 5);
				SoundManager.playSound(SoundEffect.MINEDETONATE);
				mine.deactivate();
				break;
			}
			default: {
				break;
			}
			}
			break;
		}
		case CT_WEAPON: {
			// collision with weapon
			Weapon weaponTarget = (Weapon) target;
			// Non-reflecting weapons always take the hit; a stun shot also freezes a weapon that
			// is not empty.
			if (weaponTarget.getWeaponType() != WeaponType.REFLECT) {
				if (zoneHandler == DamageSource.OFWEAPON
						&& !weaponTarget.isEmpty()
						&& midTimer == WeaponType.STUN) {
					SoundManager.playSound(SoundEffect.FREEZEWEAPON);
					weaponTarget.raiseShield();
				}
				boolean ouch = !trySpawnBear(midTimer, zoneHandler, hitX, hitY);
				markWeaponHit(zoneHandler);
				weaponTarget.addHealth(ammount);
				applyHit(collisionZone, hitX, hitY, ammount, ouch);
				projectile.disable();
				break;
			}
			// A reflecting weapon cannot deflect a stun weapon shot and takes damage like any
			// other weapon.
			if ((zoneHandler == DamageSource.OFWEAPON)
					&& (midTimer == WeaponType.STUN)) {
				if (!weaponTarget.isEmpty()) {
					SoundManager.playSound(SoundEffect.FREEZEWEAPON);
					weaponTarget.raiseShield();
				}
				markWeaponHit(zoneHandler);
				weaponTarget.addHealth(ammount);
				applyHit(collisionZone, hitX, hitY, ammount, true);
				projectile.disable();
				break;
			}
			// An unstunned reflector bounces the shot instead of taking damage; if registerBounce
			// refuses, nothing happens and the shot flies on.
			if (weaponTarget.getStunned() == 0) {
				// not stunned, attempt deflection
				if (projectile.registerBounce()) {
					SoundManager.playSound(SoundEffect.DEFLECTBOUNCE);
					weaponTarget.playCharge();
					AnimatedSprite ge = spawnEffect(hitX, hitY, 4);
					float q = weaponTarget.getBarrelAngle();
					ge.setRotation(collisionZone.mirrored ? q + 3.1415927F : q);
					float p = projectile.getHeading(leftOverMission);
					float r;
					// A weapon shot not within 0.2 rad of straight down (3π/2) is reversed by π;
					// any other shot leaves at 3π/4 from a mirrored side or π/4 otherwise.
					if ((zoneHandler == DamageSource.OFWEAPON)
							&& (Math.abs(p - 4.712389F) > 0.2F)) {
						r = p + 3.1415927F + 0.0F;
					} else if (collisionZone.mirrored) {
						r = 2.3561945F;
					} else {
						r = 0.7853982F;
					}
					// Each bounce shortens the radius by 15, and the zone is cleared before the
					// relaunch.
					float s = projectile.getRadius(projectile.getSwingDistance(leftOverMission)) - 15.0F;
					projectile.clearZone();
					projectile.launchProjectile(hitX, hitY, r, s,
							leftOverMission);
					projectile.setTarget(weaponTarget);
					projectile.setFlipped(!projectile.isFlipped());
					projectile.addSpin(BonusCalculator.getEffectIncrease(
							0.0F, this.battle.getItems(), WeaponType.REFLECT));
				}
				break;
			}
			// A stunned reflector cannot deflect and takes the hit.
			markWeaponHit(zoneHandler);
			weaponTarget.addHealth(ammount);
			applyHit(collisionZone, hitX, hitY, ammount, true);
			projectile.disable();
			break;
		}
		case CT_TEXTURE: {
			markWeaponHit(zoneHandler);
			applyHit(collisionZone, hitX, hitY, ammount, !trySpawnBear(
					midTimer, zoneHandler, hitX, hitY));
			projectile.disable();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Counts at most one hit per fire action, and only for weapon projectiles.
	 */
	private void markWeaponHit(DamageSource type) {
		if (type == DamageSource.OFWEAPON && !fired) {
			fired = true;
			if (trackStats) {
				hitCount++;
			}
		}
	}

	/**
	 * The side passed as attacker is the one whose hp changes, whose portrait shakes for 3 s and
	 * turns smokey, and whose opponent laughs. amount is added to its hp as given.
	 */
	private void applyHit(BattleSide attacker, float hitX, float hitY,
			int amount, boolean smoke) {
		CrewMember attackerCrew = attacker.battle.getCrew();
		float effectY = 250.0F + hitY;
		if (smoke) {
			// At multiplier 10 or more the hit shows effect 3 in place of effect 6.
			if (this.multiplier >= 10) {
				spawnEffect(hitX, effectY, 3);
			} else {
				spawnEffect(hitX, effectY, 6);
			}
		}
		// With CREW_NIKITA, hits on this side's own targets have no effect on hp.
		if ((this == attacker) && (attackerCrew == CrewMember.CREW_NIKITA)) {
			amount = 0;
		}
		// Only hits on the other side count toward this fire action's rating.
		if (this != attacker) {
			_rating += amount;
		}
		if (amount < -10) {
			SoundManager.playSound(SoundEffect.SOUNDHIT1);
		} else {
			SoundManager.playSound(SoundType.pickRandomSound(SoundType.ST_HIT));
		}
		SoundManager.playSound(CrewMember.getDeathSound(attackerCrew));
		attacker.opponent.setPlayerState(PlayerState2.PS_LAUGH);
		attacker.setPlayerState(PlayerState2.PS_SMOKEY);
		attacker.changeHp(amount);
		attacker.shakeEndTime = GameTimer.getTime() + 3000L;
		attacker.shaking = true;
		attacker.impactX = hitX;
		attacker.impactY = hitY;
		TextLabel localTextLabel1 = BattleHud.spawnHitMarker(hitX, hitY,
				FontInfo.FI_ROGUEBUBBLE);
		localTextLabel1.setTextInt(amount);
		AnimationType[] arrayOfAnimationType = attacker.battle.getCrew().spinAnims;
		AnimationType localAnimationType2 = arrayOfAnimationType[0];

		// Debris uses the hit side's crew spin animation, flies at a random angle in 0..360 with a
		// 110 distance, and lasts 5000.
		for (int m = 0; m < blastCount; m++) {
			Projectile explosion = BattleHud.spawnImpact();
			explosion.setBodyPosition(localAnimationType2.frameWidth,
					localAnimationType2.frameHeight);
			explosion.setBodyShape(arrayOfAnimationType);
			explosion.setBodySpeed(2.0F);
			explosion.getBody().setRelative(true);
			explosion.launch(DamageSource.OFFODDER, hitX, hitY,
					RandomUtil.randomFloat() * 360.0F, 110.0F, 5000L, 0.0F);
			explosion.getPosX(RandomUtil.randomFloatBelow(explosion
					.getBodyLevel()));
			explosion.getPosY(RandomUtil.randomFloatBelow(explosion
					.getBodyMode()));
		}
	}

	public final boolean isMirrored() {
		return mirrored;
	}

	public final int getHp() {
		return hp;
	}

	/**
	 * Clamps into 0..getLastCost and recolours the bar: above 60% green, above 30% yellow,
	 * otherwise red. With a cap of 400, 150 is yellow (0.375) and 120 is red (exactly 0.3). The
	 * bar fill itself is not changed here.
	 */
	public final void setHp(int newHp) {
		int cap = battle.getLastCost();
		if (newHp > cap) {
			newHp = cap;
		}
		if (newHp < 0) {
			newHp = 0;
		}
		float health = (float) newHp / cap;
		// update health bar visual color based on remaining hp
		if (health > 0.6f)
			hpBarGreen.setTextureId(ImageResource.HPBARGREEN.ordinal());
		else if (health > 0.3f)
			hpBarGreen.setTextureId(ImageResource.HPBARYELLOW.ordinal());
		else
			hpBarGreen.setTextureId(ImageResource.HPBARRED.ordinal());
		hp = newHp;
		healthText.setTextInt(newHp);
	}

	private void changeHp(int amount) {
		// add the amount to hp, then update display
		setHp(hp + amount);
	}

	/**
	 * The same sum that updateMultiplier divides by 4 to get the level.
	 */
	public final float getTotalTime() {
		return leftOverMission + bonusDamage;
	}

	public final void sendEvent(int parama, float paramFloat1,
			float paramFloat2, long paramLong) {
		battle.getCurrentMission().set(parama, paramFloat1, paramFloat2,
				paramLong);
	}

	public final void selectWeaponSlot(int slotId) {
		setActiveSlot(PlayerState.toPairIndex(slotId));
	}

	public final void setActiveSlot(int slotIndex) {
		if (replay) {
			activePlayer = 0;
		} else {
			activePlayer = slotIndex;
		}
	}

	/**
	 * The booleans are replay mode (autoMone), advance the mission after a replay, and track
	 * statistics. startTurn, attachTurret and opponent must all be in place first.
	 */
	public final void beginFire(int paramInt, boolean paramBoolean1,
			boolean paramBoolean2, boolean paramBoolean3) {
		// reset state for a new fire action
		autoMone = paramBoolean1;
		advanceAfterReplay = paramBoolean2;
		trackStats = paramBoolean3;
		multiplier = 1;
		opponent.setPlayerState(PlayerState2.PS_SCARED);
		TouchHistory record = battle.getMissionAt(activePlayer);
		objectSetId = paramInt;
		// Seeding with the record's timestamp makes RandomSource repeat the same draws in live
		// play and in a replay of that record.
		RandomSource.seed(record.getTimestamp());
		record.rewind();
		finished = false;
		tomSprite.resetFrame();
		Weapon weapon = getActiveWeapon();
		weapon.enableAim();
		_rating = 0;
		fired = false;
		if (paramBoolean3) {
			startedCount++;
		}
		comboCount = 0;
		bonusDamage = 0.0F;
		shotCount = 0;
		SoundManager.playSound(SoundType.pickRandomSound(SoundType.ST_FIRE));
		nextFireTime = 0.0F;
		lastFireTime = GameTimer.getTime();
		activeShot = spawnProjectile();
		// Launch heading and distance come from the recorded mission's posY and posX.
		activeShot.launchWithFlags(DamageSource.OFWEAPON, true, true, true,
				weapon.getBarrelX(), weapon.getBarrelY(), record.getPosY(),
				record.getPosX(), 0L, 0.0F);
		activeShot.attachTo(weapon);
		// TRI shots are steered manually; a SPLASH shot launches at once when getMaxCost is 0.
		if (weapon.getWeaponType() == WeaponType.TRI) {
			activeShot.enableManualControl();
		} else if (weapon.getWeaponType() == WeaponType.SPLASH
				&& battle.getMaxCost() == 0) {
			activeShot.launchWeapon();
		}
	}

	/**
	 * Every projectile this side creates passes through here, so update moves it and counts it
	 * toward the end of the turn.
	 */
	private Projectile spawnProjectile() {
		Projectile result = BattleHud.spawnExplosion(mirrored);
		projectiles.add(result);
		return result;
	}

	/**
	 * Lowers each weapon's stun counter by one without going below zero.
	 */
	public final void cooldownWeapons() {
		for (int i = 0; i < 4; i++) {
			int timer = weapons[i].getStunned();
			if (timer > 0) {
				weapons[i].setStunned(timer - 1);
			}
		}
	}

	private void countTap() {
		reportEvent(TouchEventType.IT_TAP, leftOverMission, 0, 0);
		shotCount++;
	}

	/**
	 * Arguments reach launchWithFlags as x, y, heading and distance. extendedDuration stops the
	 * body animation; otherwise the body index follows the current multiplier.
	 */
	private Projectile fireShot(boolean extendedDuration, float paramFloat2,
			float paramFloat3, float paramFloat1, float paramFloat4,
			AnimationType[] paramArrayOfAnimationType, float paramFloat6) {
		Projectile p = spawnProjectile();
		p.launchWithFlags(DamageSource.OFWEAPON, true, true, true,
				paramFloat2, paramFloat3, paramFloat1, paramFloat4, 0L,
				leftOverMission);
		p.attachTo(getActiveWeapon());
		p.setBodyShape(paramArrayOfAnimationType);
		if (extendedDuration) {
			p.stopBody();
		} else {
			p.setBodyType(toSlotIndex(multiplier));
		}
		p.setSpin(paramFloat6);
		return p;
	}

	public final Weapon getActiveWeapon() {
		return weapons[getActiveIndex()];
	}

	/**
	 * Weapon selected in the previous mission, or weapon 0 when there is none.
	 */
	public final Weapon getTargetWeapon() {
		TouchHistory previous = battle.getPreviousMission();
		return previous == null ? weapons[0] : weapons[previous.getSelected()];
	}

	public final int getActiveIndex() {
		return battle.getMissionAt(activePlayer).getSelected();
	}

	/**
	 * Steps through the slots (reversed on the mirrored side so direction matches the screen)
	 * until a weapon can fire or the start is reached again. From slot 3 with count 1 on the left
	 * side the next is 0. Past either end it resets to 0 or 3 instead of wrapping by the
	 * remainder.
	 */
	public final int nextWeaponIndex(int count) {
		if (mirrored)
			count *= -1;
		int i2 = battle.getCurrentMission().getSelected();

		int j9 = weapons.length;
		int i3 = i2;
		boolean flag = false;

		while (!flag) {
			i3 += count;
			if (i3 >= j9)
				i3 = 0;
			else if (i3 < 0)
				i3 = j9 - 1;
			if (weapons[i3].canFire())
				flag = true;
			if (i2 == i3)
				flag = true;
		}
		return i3;
	}

	/**
	 * Each offset step is 25 units toward the facing direction: mirrored home 1000 with offset 10
	 * gives 750.
	 */
	public final void setTargetOffset(int offset) {
		targetX = homeX + 25.0F * this.direction * offset;
		rangeEffect.setVisible(true);
	}

	public final void snapToTarget() {
		meter.setX(targetX);
		layoutWeapons();
	}

	/**
	 * Returns true once the ship has snapped onto targetX and the weapons are re-laid out. The
	 * overshoot test assumes the target lies ahead in the facing direction.
	 */
	public final boolean moveTowardTarget(float deltaTime) {
		// movement is proportional to the remaining gap; ends when the
		// gap is small enough or the target position is passed
		float gap = Math.abs(meter.getX() - targetX) * AIM_SNAP_EPSILON;
		float ammount = deltaTime * gap * this.direction;
		float newPos = meter.getX() + ammount;
		boolean finished = false;
		if ((!this.mirrored) && (newPos > targetX)) {
			finished = true;
		} else if ((this.mirrored) && (newPos < targetX)) {
			finished = true;
		}
		if ((gap < AIM_SNAP_EPSILON) || (finished)) {
			snapToTarget();
			return true;
		}
		// move incrementally toward target location
		meter.setX(newPos);
		rangeEffect.setX(rangeEffect.getX() + ammount);
		// update weapons
		for (int i = 0; i < 4; i++) {
			float oldX = weapons[i].getBodyX();
			weapons[i].updatePosition(oldX + ammount);
		}
		return false;
	}

	/**
	 * Weapon offsets from ShipType are scaled by the ship's scale, so an x of 40 at scale 2 sits
	 * 80 units in from the left edge, or from the right edge when mirrored.
	 */
	private void layoutWeapons() {
		ShipType layout = battle.getShipType();
		rangeEffect.setVisible(false);
		// update camera position
		camera.setX(meter.getX());
		for (int i = 0; i < 4; i++) {
			float xOperand = layout.xPositions[i] * meter.getScaleX();
			float yOperand = layout.yPositions[i] * meter.getScaleY();
			float xPos = mirrored ? meter.getRight() - xOperand : xOperand
					+ meter.getLeft();
			Weapon weapon = weapons[i];
			weapon.updatePosition(xPos);
			weapon.updateRotation(meter.getTop() + yOperand);
		}
	}

	/**
	 * Moves the ship and weapons by half the offset in the opposite direction; an offset of 20
	 * moves them by -10.
	 */
	public final void shiftWeapons(float offset) {
		float shiftedOffset = -0.5F * offset;
		meter.moveY(shiftedOffset);
		for (int i = 0; i < 4; i++) {
			float posY = weapons[i].getBodyTop();
			weapons[i].updateRotation(posY + shiftedOffset);
		}
	}

	public final boolean anyWeaponReady() {
		Weapon[] arrayOfWeapon = weapons;
		int i = arrayOfWeapon.length;

		for (int j = 0; j < i; j++) {
			Weapon localWeapon = arrayOfWeapon[j];
			if (!localWeapon.canFire())
				continue;
			return true;
		}
		return false;
	}

	public final ShipType getShipType() {
		return battle.getShipType();
	}

	public final CrewMember getCrew() {
		return battle.getCrew();
	}

	/**
	 * Live play only; replays perform attacks through IT_TAP events.
	 */
	public final void triggerFire() {
		if (!autoMone) {
			performAttack();
		}
	}

	/**
	 * Handles one tap according to the active weapon's type, capped by per-weapon tap limits.
	 */
	private void performAttack() {
		// no attack while the shot is orbiting, disabled or launching
		if (!activeShot.isOrbiting() && !activeShot.isDisabled()
				&& !activeShot.isLaunching()) {
			Weapon weapon = getActiveWeapon();
			WeaponType nm = weapon.getWeaponType();
			WeaponType2 wd = weapon.getWeaponData();
			float angle = activeShot.getHeading(leftOverMission);
			float distance = activeShot.getRadius(activeShot.getSwingDistance(leftOverMission));
			float posX = activeShot.getPosX(leftOverMission);
			float posY = activeShot.getPosY(leftOverMission);
			switch (nm) {
			case SPLASH: {
				// dog weapon, fire single bomb down
				int maxTaps = ShipItem.contains(battle.getItems(),
						ShipItem.DOG_GUN_UPGRADE_IV) ? 4 : 3;
				int tapLimit = ShipItem.contains(battle.getItems(),
						ShipItem.DOG_GUN_UPGRADE_V) ? 5 : maxTaps;
				if (shotCount < tapLimit) {
					fireVolley(2, false, true, false, 6.0F, 0.0F, 0.0F);
					countTap();
					Projectile bomb = fireShot(false, posX, posY, 4.712389F,
							100.0F, wd.dropAnims, -4.0f);
					if (battle.getMaxCost() != 0) {
						bomb.markReleased();
					}
				}
				break;
			}
			case BEAR: {
				// bear weapon
				int maxTaps = ShipItem.contains(battle.getItems(),
						ShipItem.BEAR_GUN_UPGRADE_IV) ? 3 : 2;
				int tapLimit = ShipItem.contains(battle.getItems(),
						ShipItem.BEAR_GUN_UPGRADE_V) ? 4 : maxTaps;
				if (shotCount < tapLimit) {
					SoundManager.playSound(SoundEffect.SOUNDFIRE1);
					countTap();
					float c = angle > 1.5707964F && angle < 4.712389F ? 1.7707964F
							: 1.3707963F;
					activeShot.launchWithFlags(activeShot.getType(), true,
							true, true, posX, posY, c, 300.0F, 0L,
							leftOverMission);
				}
				break;
			}
			case ELECTRIC:
				// hits nearby objects around the shot
				if (shotCount < 2) {
					countTap();
					spawnEffect(posX, posY, 8).setScale(8.0F);
					Mine[] objects = ObjectManager.getObjects();
					for (int i8 = 0; i8 < 40; i8++) {
						Mine localMine = objects[i8];
						MapTrigger trigger = localMine.getType();
						if (((trigger == MapTrigger.MT_BUFF_DOUBLE_COLLISION)
								|| (trigger == MapTrigger.MT_BUFF_HEAL)
								|| (trigger == MapTrigger.MT_MINE)
								|| (trigger == MapTrigger.MT_ASTEROIDLARGE) || (trigger == MapTrigger.MT_TEMOMINION))
								&& localMine.isActive()
								&& MathUtils.distance(posX, posY,
										localMine.getX(), localMine.getY()) < 200.0F) {
							resolveHit(activeShot, localMine);
						}
					}
				}
				break;

			case STANDARD:
				// STANDARD allows one tap, which relaunches the shot on the same heading 200 units
				// further.
				if (shotCount == 0) {
					fireVolley(0, true, false, false, 3.0F,
							activeShot.getHeading(leftOverMission), 0.0F);
					countTap();
					DamageSource type = activeShot.getType();
					distance += 200.0f;
					activeShot.launchWithFlags(type, true, true, true, posX,
							posY, angle, distance, 0L, leftOverMission);
					activeShot.spawnEffect(leftOverMission, battle.getMaxCost() == 0);
					SoundManager.playSound(SoundEffect.SOUNDFIRE1);

				}
				break;
			case STUN: {
				// STUN allows 1 tap, or 2 with upgrade V, and counts one only when an ice cloud is
				// found at the shot's position.
				int maxTaps2 = ShipItem.contains(battle.getItems(),
						ShipItem.ICE_GUN_UPGRADE_V) ? 2 : 1;
				if (shotCount < maxTaps2) {
					Mine cloud = ObjectManager.findObject(MapTrigger.MT_ICECLOUD, posX, posY, objectSetId);
					if (cloud != null) {
						countTap();
						SoundManager.playSound(SoundEffect.FREEZEWEAPON);
						activeShot.setTarget(cloud);
						cloud.resetAngle();
					}
				}
				break;
			}
			case TRI:
				if (shotCount == 0) {
					fireVolley(1, false, true, false, 2.5F, 0.0F, 150.0F);
					countTap();
					float ratio = BonusCalculator.getWeaponSpecialIncrease(
							-6.0F, battle.getItems(), nm);
					int bullets = 3;
					if (ShipItem.contains(battle.getItems(),
							ShipItem.TRI_GUN_UPGRADE_IV)) {
						bullets = 4;
					}
					if (ShipItem.contains(battle.getItems(),
							ShipItem.TRI_GUN_UPGRADE_V)) {
						bullets = 5;
					}
					// Bullets are 0.1 rad apart starting at angle - bullets * 0.05: three bullets
					// at 1.0 go to 0.85, 0.95 and 1.05. The carrier shot is then disabled.
					float ay = angle - bullets * 0.1f / 2.0f;
					for (int i2 = 0; i2 < bullets; i2++) {
						float ax = ay + 0.1f * i2;
						boolean secondary = battle.getMaxCost() != 0;
						Projectile shot = fireShot(secondary, posX, posY, ax,
								distance, wd.dropAnims, ratio);
						shot.enableManualControl();
						if (secondary) {
							shot.markReleased();
						}
					}
					SoundManager.playSound(SoundEffect.WEAPONSPLIT);
					activeShot.disable();
				}
				break;
			default:
				break;
			}
		}
		// Runs even when the active shot could not attack, and records a tap whenever it reports
		// true.
		if (ObjectManager.updateAll(leftOverMission)) {
			reportEvent(TouchEventType.IT_TAP, leftOverMission, 0, 0);
		}

	}

	public final void setupFlash(boolean show) {
		hpBarGreen.setVisible(show);
		hpBarOrange.setVisible(show);
		healthText.setVisible(show);
		energyLabel.setVisible(show);
		hpBarFrame.setVisible(show);
		hpBarPivot.setVisible(show);
		portrait.setVisible(show);
		portraitSprite.setVisible(show);
	}

	public final int getWinCount() {
		return winCount;
	}

	/**
	 * A living CREW_ROBOT side regains 15 hp, still capped by setHp.
	 */
	private static void applyRobotRegen(BattleSide defender) {
		if (defender.battle.getCrew() == CrewMember.CREW_ROBOT
				&& defender.hp > 0) {
			defender.changeHp(15);
		}
	}

	/**
	 * Runs once per turn. Regen and portrait reset come first, then the completion event is
	 * recorded while leftOverMission still holds the end time; the mission advances for live turns
	 * or when advanceAfterReplay is set, but never in replay mode.
	 */
	private void finishTurn() {
		applyRobotRegen(this);
		applyRobotRegen(opponent);
		getActiveWeapon().resetHit();
		setPlayerState(PlayerState2.PS_IDLE);
		opponent.setPlayerState(PlayerState2.PS_IDLE);
		ObjectManager.refillObjects(objectSetId);
		finished = true;
		reportEvent(TouchEventType.IT_COMPLETE, leftOverMission, 0, 0);
		if ((!autoMone || advanceAfterReplay) && !replay) {
			battle.getCurrentMission().setState(AdState.ADS_ALREADYPLAYED);
			battle.advanceMission();
		}

		if (replay) {
			winCount += 1;
		}

		if (trackStats) {
			int _r = Math.abs(_rating);
			if (_r > highestRating) {
				highestRating = _r;
			}
			int mr = multiplier;
			if (mr > highestMultiplier) {
				highestMultiplier = mr;
			}
		}

		// A fire action that landed nothing on the other side makes the opponent laugh.
		if (_rating == 0) {
			opponent.setPlayerState(PlayerState2.PS_LAUGH);
			SoundManager.playSound(CrewMember.getLaughSound(opponent.battle
					.getCrew()));
		}
		// Elapsed time is cleared last, after the completion event has used it.
		leftOverMission = 0.0F;
		ObjectManager.resetObjects();
	}

	public final boolean isFinished() {
		return finished;
	}

	private void resetShake() {
		shaking = false;
		shakeOffset = 0.0F;
		portrait.setRotationDegrees(shakeOffset);
	}

	/**
	 * Takes the next effect sprite from BattleHud's pool and resets it; it comes back paused, and
	 * callers unpause it as needed.
	 */
	private static AnimatedSprite spawnEffect(float left, float top, int frame) {
		AnimatedSprite sprite = BattleHud.nextFlash();
		sprite.setAnimation(frame);
		sprite.setScale(6.0F);
		sprite.setVisible(true);
		sprite.setX(left);
		sprite.setY(top);
		sprite.resetFrame();
		sprite.setRotation(0.0F);
		sprite.setFlipped(false);
		sprite.setPaused(true);
		return sprite;
	}

	/**
	 * Automatic firing. It fires when the active shot is within 600 of the opponent ship's near
	 * edge or has passed it by more than 0.08 rad, or when an orbiting shot's launch angle is
	 * within 0.02 rad of the opponent. Firing waits for at least 3 s of elapsed time and then
	 * happens at most every 0.25 s.
	 */
	public final void tryAutoFire() {
		float px, py, tx, ty, dist, angle;
		px = activeShot.getX();
		py = activeShot.getY();

		TexturedSprite opp = opponent.meter;
		ty = opp.getY();
		if (mirrored)
			tx = opp.getRight();
		else
			tx = opp.getLeft();
		dist = MathUtils.distance(px, py, tx, ty);
		// atan2 gets the x difference first, so this angle is measured from the vertical.
		angle = (float) Math.atan2(px - tx, py - ty);

		boolean aiming = false;
		if (mirrored) {
			if (angle < -0.08F)
				aiming = true;
		} else {
			if (angle > 0.08F) {
				aiming = true;
			}
		}

		boolean opportunityFire = (!activeShot.isDisabled() && !activeShot
				.isOrbiting())
				&& ((dist < 600.0F) || aiming);
		if (!opportunityFire) {
			// check whether an orbiting shot is lined up with the opponent
			float s2 = mirrored ? opp.getLeft() : opp.getRight();
			for (int i = 0; i < projectiles.size(); i++) {
				Projectile shot = (Projectile) projectiles.get(i);
				if (shot.isOrbiting()) {
					// Gravity shots aim 25 below the opponent's bottom, and that lowered y stays
					// in use for the projectiles checked after it.
					if (shot.hasGravity()) {
						ty = opp.getBottom() + 25.0F;
					}
					float px2 = shot.getX();
					float py2 = shot.getY();
					float theta = MathUtils.wrapAngle((float) Math.atan2(ty
							- py2, s2 - px2));
					float diff = Math.abs(shot.getLaunchAngle() - theta);
					if (diff <= 0.02F) {
						opportunityFire = true;
						break;
					}
				}
			}
		}

		if (opportunityFire && leftOverMission >= nextFireTime
				&& leftOverMission > 3.0F) {
			nextFireTime = leftOverMission + 0.25F;
			triggerFire();
		}
	}

	public final void advanceWeapon(float elapsed) {
		getActiveWeapon().setAngle(elapsed);
	}

	/**
	 * Picks the weapon with the most shots; ties keep the earlier slot, and no shots at all gives
	 * noShotsText.
	 */
	public final char[] getWeaponLabel() {
		// find the weapon with the most shots left
		WeaponType activeType = WeaponType.EMPTY_WEAPON;
		int maxShots = 0;
		Weapon[] arrayOfWeapon = weapons;
		int m = arrayOfWeapon.length;
		for (int i6 = 0; i6 < m; i6++) {
			Weapon w = arrayOfWeapon[i6];
			int stocks = w.getShots();
			if (stocks > maxShots) {
				activeType = w.getWeaponType();
				maxShots = stocks;
			}
		}
		return maxShots == 0 ? ScreenLayout.noShotsText : activeType.displayName;
	}

	/**
	 * Starts the end sequence: the crew image is placed at 60% of screen height, invisible, on
	 * this side's screen edge; updateHpDrain fades it in.
	 */
	public final void startExplosion() {
		// remaining hp, drained by updateHpDrain
		drainHp = this.hp;
		CrewMember crew = battle.getCrew();
		crewImage.placeY(Viewport.getScreenHeight() * 0.6F, crew.height);
		crewImage.setAlpha(0.0F);
		crewImage.setVisible(true);
		if (this.mirrored) {
			crewImage.setRightEdge(Viewport.getScreenWidth());
			crewImage.setFlipped(true);
		} else {
			crewImage.setLeftEdge(0.0F);
			crewImage.setFlipped(false);
		}
	}

	public final void setupFlashOverlay() {
		flash.setAlpha(1.0F);
		flash.setX(crewImage.getX());
		flash.setY(crewImage.getY());
		flash.setFrame(11);
		flash.setVisible(true);
		ScreenLayout.setImage(crewImage, battle.getCrew().tabDisabledImage);
		crewImage.setScale(ScreenLayout.scale);
		crewImage.setTopEdge(Viewport.getScreenHeight() * 0.25F);
	}

	/**
	 * Alpha rises 0.0008 per elapsed unit; once it reads 1.0, hp drains 0.04 per unit (70% of that
	 * for CREW_TOMTOM), so 16 units drain 0.64 or 0.448.
	 */
	public final void updateHpDrain(float elapsed) {
		crewImage.addAlpha(0.0008F * elapsed);
		if (crewImage.getAlpha() == 1.0F) {
			// reduction based on time elapsed
			float red = 0.04f * elapsed;
			float drain = battle.getCrew() == CrewMember.CREW_TOMTOM ? red * 0.7f
					: red;
			drainHp -= drain;
			int remaining = (int) drainHp;
			setHp(remaining);
			// Below 50 hp the aim dots are pushed toward this side by (100 - hp) * 0.008 per call,
			// 0.56 at 30 hp, but never past the crew image's inner edge.
			if (remaining < 50) {
				float shake = 100.0F - remaining;
				float amount = (shake < 0.0F ? 0.0F : shake) * 0.008F;
				float offset = !this.mirrored ? amount * -1.0F : amount;
				BattleHud.aimDots.moveX(offset);
			}
			if (this.mirrored) {
				if (BattleHud.aimDots.getX() > crewImage.getLeft()) {
					BattleHud.aimDots.setX(crewImage.getLeft());
				}
			} else if (BattleHud.aimDots.getX() < crewImage.getRight()) {
				BattleHud.aimDots.setX(crewImage.getRight());
			}
		}
	}

	/**
	 * Switches tickSpawnTimer to faster, wider effects centred on the ship.
	 */
	public final void startLunge() {
		impactX = meter.getX();
		impactY = meter.getY();
		spawnInterval = 200L;
		shakeAmount = 500.0F;
	}

	/**
	 * Spawns effect 3 within shakeAmount of the ship's x and of y -175, at most once per
	 * spawnInterval milliseconds.
	 */
	public final void tickSpawnTimer() {
		long time = GameTimer.getTime();
		if (time > nextPulseTime) {
			spawnEffect(RandomUtil.randomFloatAround(meter.getX(), shakeAmount),
					RandomUtil.randomFloatAround(-175.0F, shakeAmount), 3);
			nextPulseTime = time + spawnInterval;
		}
	}

	public final int getMaxHp() {
		return battle.getLastCost();
	}

	/**
	 * Picks a random weapon and falls back to rotateWeapons if it cannot fire. Distance to the
	 * opponent is varied by up to ±325 with a minimum of 10, and the angle is π/2 minus 0.2 to
	 * about 0.396 rad. The mirrored side reflects the angle about π/2 after the speed is computed;
	 * the result is sent as a mission event.
	 */
	public final void fireRandomWeapon() {
		int curIndex = RandomUtil.randomIntBelow(4);

		updateWeaponBar(weapons[curIndex]);
		if (!getActiveWeapon().canFire()) {
			// weapon is not valid, find next
			rotateWeapons();
		}
		Weapon curWeapon = getActiveWeapon();
		float firingX = curWeapon.getBarrelX();
		float firingY = curWeapon.getBarrelY();
		TexturedSprite target = opponent.meter;
		float targetX = target.getX();
		float targetY = target.getY();
		float firingD = RandomUtil.randomFloat() * 650.0F - 325.0F;
		// approximate power to fire at target
		float distance = MathUtils.distance(firingX, firingY, targetX, targetY)
				+ firingD;
		if (distance < 10)
			distance = 10;
		float angle = 1.5707964F - (0.19634955F * RandomUtil.randomFloat() + 0.2F);
		float power = MathUtils.launchSpeed(distance, angle);
		if (mirrored) {
			angle = 3.1415927F - angle;
		}
		curWeapon.setAngle(angle);
		sendEvent(getActiveIndex(), power, angle, GameTimer.getTime());
	}

	/**
	 * Going from slot 3 down to 0 leaves the lowest-index weapon that can fire selected; the ring
	 * is hidden when the active weapon still cannot fire.
	 */
	public final void rotateWeapons() {
		for (int i = 3; i >= 0; i--)
			updateWeaponBar(weapons[i]);
		if (!getActiveWeapon().canFire()) {
			BattleHud.weaponRing.setVisible(false);
		}
	}

	/**
	 * Only a weapon that can fire updates the icon, the mission's selected slot and the ring
	 * position.
	 */
	public final void updateWeaponBar(Weapon weapon) {
		if (weapon.canFire()) {
			ScreenLayout.setImage(weaponIcon, weapon.getWeaponData().portraitImage,
					ScreenLayout.scale);
			weaponIcon.setFlipped(mirrored);
			int index = weapon.getSlotIndex();
			battle.getCurrentMission().setSelected(index);
			TexturedSprite marker = BattleHud.weaponRing;
			marker.setVisible(true);
			marker.setX(weapon.getBodyX());
			marker.setY(weapon.getBodyY());
		}
	}

	/**
	 * Seek mode: plays every remaining recorded event regardless of time.
	 */
	public final void clearEvents() {
		drainEvents(true);
	}

	/**
	 * 0.45 only while a weapon projectile is in flight and the active shot is not orbiting; 0.18
	 * otherwise.
	 */
	public final float getFireDelay() {
		if (hasNearest) {
			if (activeShot.isOrbiting()) {
				return 0.18F;
			}
			return 0.45F;
		}
		return 0.18F;
	}

	public final float getTargetX() {
		return nearestX;
	}

	public final float getTargetY() {
		return nearestY;
	}

	/**
	 * Applies fireProjectile to each weapon projectile of this side. The second flag flashes
	 * fadeLeft, the third gives each projectile a random angle in [0, 2π), and the first refreshes
	 * each projectile's aim afterward.
	 */
	private void fireVolley(int paramInt, boolean paramBoolean1,
			boolean paramBoolean2, boolean paramBoolean3, float paramFloat1,
			float paramFloat2, float paramFloat3) {
		if (paramBoolean2) {
			BattleHud.fadeLeft.setAlpha(1.0F);
		}
		for (int i = 0; i < projectiles.size(); i++) {
			Projectile projectile = (Projectile) projectiles.get(i);
			if (projectile.getType() != DamageSource.OFWEAPON)
				continue;
			if (paramBoolean3) {
				paramFloat2 = RandomUtil.randomFloatBelow(6.2831855F);
			}
			projectile.fireProjectile(paramInt, paramFloat1, paramFloat2,
					paramFloat3);
			if (paramBoolean1) {
				projectile.updateProjectileAim();
			}
		}
	}

	private void setPlayerState(PlayerState2 state) {
		this.pendingState = state;
		// The transition frame is the smokey one whenever the old or the new state is smokey, and
		// it shows for 150 ms before update applies the pending state.
		if ((currentState != PlayerState2.PS_SMOKEY)
				&& (state != PlayerState2.PS_SMOKEY)) {
			// neither side of the change is smokey
			currentState = PlayerState2.PS_TRANS;
		} else {
			currentState = PlayerState2.PS_SMOKEYTRANS;
		}
		// the pending state is shown once this time is reached
		stateTime = GameTimer.getTimeOffset(150L);
		portrait.setFrame(currentState.ordinal());
	}

	public final ShipItem[] getStats() {
		return battle.getItems();
	}

	public final boolean anyWeaponRecharging() {
		Weapon[] arrayOfWeapon = weapons;
		int i = arrayOfWeapon.length;
		for (int j = 0; j < i; j++) {
			Weapon localWeapon = arrayOfWeapon[j];
			if (localWeapon.canBurst()) {
				return true;
			}
		}
		return false;
	}

	public final int getSpecialCount() {
		return specialCount;
	}

	/**
	 * Returns the largest absolute rating from any tracked fire action.
	 */
	public final int getMaxCombo() {
		return highestRating;
	}

	public final int getPeakLevel() {
		return highestMultiplier;
	}

	/**
	 * Percentage of tracked fire actions that connected: 3 of 4 gives 75.0, and 0 when none were
	 * started.
	 */
	public final float getHitRate() {
		return startedCount != 0 ? (float) hitCount / startedCount * 100.0F : 0.0F;
	}

	/**
	 * Shows the absolute rating of the latest fire action.
	 */
	public final void reportTotals(ScorePopup paramScorePopup) {
		paramScorePopup.showRating(Math.abs(_rating));
	}
}
