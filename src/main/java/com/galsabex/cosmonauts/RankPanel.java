/*
 * Base for a panel that animates a rank bar after a battle. animateRankGain adds the earned
 * experience and works out the starting rank and fill as well as the target rank and fill; update
 * then grows the bar each frame and steps the rank each time the bar fills. Subclasses supply
 * canAdvance, onStart and onTimerFired. update calls onTimerFired(false) at widening intervals
 * until a 6500 deadline, then calls it once with true. setStates must come first, because
 * animateRankGain reads fromScreen.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.Drawable;
import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.SceneListener;
import com.galsabex.engine.TextLabel;
import com.galsabex.engine.TexturedSprite;

public abstract class RankPanel implements Drawable {

	private static String rankPrefix = "Rank ";
	/**
	 * rank is the rank shown now; maxRank and rankFraction are the rank and fill where the bar
	 * stops.
	 */
	private int rank;
	private int maxRank;
	private float rankFraction;
	/**
	 * nextTickTime is the deadline for the single final callback; nextStepTime and stepDelay pace
	 * the earlier callbacks.
	 */
	private long nextTickTime;
	private long nextStepTime;
	private long stepDelay;
	private boolean timerFired;
	protected SceneListener context;
	protected float screenWidth;
	protected float screenHeight;

	protected boolean inProgress;
	protected BattleSide fromScreen;
	protected BattleSide toScreen;
	protected boolean modalOpen;
	/**
	 * Guards the one-time sound in update; setStates clears it.
	 */
	private boolean introPlayed;

	public RankPanel(SceneListener context) {

		this.context = context;
		this.screenWidth = Viewport.getScreenWidth();
		this.screenHeight = Viewport.getScreenHeight();
		this.scale = ScreenLayout.scale;
		float halfScreenWidth = Viewport.getHalfScreenWidth();
		this.emptyBar = ScreenLayout.createTextured(false, false, halfScreenWidth, 0.0f, ImageResource.LEVELBAREMPTY, scale);
		this.fullBar = ScreenLayout.createTextured(false, false, halfScreenWidth, 0.0f, ImageResource.LEVELBARFULL, scale);
		this.rankText = ScreenLayout.createLabel(true, false, 0.0f, 0.0f, ScreenLayout.emptyText, scale);
		this.campaignButton = ScreenLayout.createPaired(false, 0.0f, 0.0f, ImageResource.CAMPAIGN_MENUON, ImageResource.CAMPAIGN_MENUOFF, scale);
		this.storeButton = ScreenLayout.createPaired(false, 0.0f, 0.0f, ImageResource.OPTIONS_STORE_PRESSED, ImageResource.OPTIONS_STORE, scale);
		this.iconPanel = ScreenLayout.createFade(165.0f, 252.0f);
		this.labelPanel = ScreenLayout.createFade(19.0f, 67.0f);
		// The store button left edge and campaign button inset both come from 2% of the screen width.
		float half = 0.02f * this.screenWidth;
		this.storeButton.setLeft(half);
		this.storeButton.setY(labelPanel.getY());
		this.campaignButton.setX(this.screenWidth - half);
		this.campaignButton.setY(labelPanel.getY());
		float maxY = ScreenLayout.toScreenWidth(190.0f);
		this.emptyBar.setY(maxY);
		this.fullBar.setY(maxY);
		this.rankText.setX(this.emptyBar.getX());
		this.rankText.setY(this.emptyBar.yAtFraction(0.44f));
	}

	public void addButtons(MenuScreen screen) {

		screen.addButton(this.campaignButton, UiEvent.SC_ACTIVEGAMES);
		screen.addButton(this.storeButton, UiEvent.SC_STORE);
	}

	protected boolean canAdvance() {
		return false;
	}

	protected void onStart() {}

	protected void onTimerFired(boolean isInitial) {}

	public void setStates(BattleSide fromScreen, BattleSide toScreen) {

		this.fromScreen = fromScreen;
		this.toScreen = toScreen;
		this.inProgress = false;
		this.setVisible(false);
		this.introPlayed = false;
	}

	public final void finishProgress() {
		this.inProgress = false;
	}

	public void setVisible(boolean visible) {
		this.emptyBar.setVisible(visible);
		this.fullBar.setVisible(visible);
		this.rankText.setVisible(visible);
		this.campaignButton.setVisible(visible);
		this.storeButton.setVisible(visible);
		this.iconPanel.setVisible(visible);
		this.labelPanel.setVisible(visible);
	}

	public final void setModal(boolean modal) {
		this.modalOpen = modal;
	}

	public void animateRankGain(boolean hasSpecialBonus, boolean bonusApplied, boolean hasOpponent, WinType winType, boolean specialBonus) {

		this.inProgress = true;
		this.onStart();

		int levelExponent = ItemRegistry.getExperience();
		int bonus = BonusCalculator.getPlayerBonus(this.fromScreen.getStats());

		// The item bonus counts only when bonusApplied and specialBonus are both true; the other
		// three flags are not read.
		if (!bonusApplied || !specialBonus) {
			bonus = 0;
		}

		int totalExponent = bonus + levelExponent;
		// The new total is stored before the rank scan, which may lower it to the cap.
		ItemRegistry.setExperience(totalExponent);

		// Each rank costs 25 more than the previous one, starting at 125; capped at rank 50.
		boolean rankFound = false;
		int previous = 0;
		for (int i = 0; i < 50; i++) {
			int level = i + 1;
			int candidate = i * 25 + 125;
			int accum = previous + candidate;
			// Example: experience 200 passes rank 1 (cost 125) and stops in rank 2 (125 to 275),
			// giving fill (200−125)/150 = 0.5. With 100 more, the total of 300 lands in rank 3
			// (275 to 450), giving a fraction of 25/175 ≈ 0.14.
			if (!rankFound && accum > levelExponent) {
				rankFound = true;
				this.rank = level;
				this.fullBar.setFill((float) (levelExponent - previous) / candidate);
				this.rankText.setTextString(rankPrefix + this.rank);
			}

			if (accum > totalExponent) {
				this.maxRank = level;
				this.rankFraction = (float) (totalExponent - previous) / candidate;
				break;
			}
			// Reached only when the total is at or above the sum of all 50 costs, 36875; the
			// stored experience is clamped to that sum.
			if (i == 49) {
				this.maxRank = 50;
				this.rankFraction = 0.0f;
				ItemRegistry.setExperience(accum);
				// Experience already at the threshold found no rank above; the start is rank 50.
				if (!rankFound) {
					this.rank = 50;
					this.fullBar.setFill(0.0f);
					this.rankText.setTextString(rankPrefix + this.rank);
				}
			}
			previous = accum;
		}
		ItemRegistry.playerLevel = this.maxRank;
		this.nextTickTime = GameTimer.getTimeOffset(6500L);
		this.timerFired = false;
		// A nextStepTime of 0 makes the first update fire a step callback at once; the gaps then
		// grow to 10, 20, 30 and so on.
		this.nextStepTime = 0L;
		this.stepDelay = 10L;
	}

	public void update(float dt) {
		if (!this.introPlayed && canAdvance()) {
			this.introPlayed = true;
			SoundManager.playSound(SoundEffect.SLOTMACHINE);
		}

		long now = GameTimer.getTime();
		// After the deadline, the final callback runs once; before it, a step callback runs
		// whenever its gap has passed.
		if (now > this.nextTickTime) {
			if (!this.timerFired) {
				this.timerFired = true;
				this.onTimerFired(true);
			}
		} else if (now > this.nextStepTime) {
			this.onTimerFired(false);
			this.nextStepTime = GameTimer.getTimeOffset(this.stepDelay);
			this.stepDelay += 10L;
		}

		this.setVisible(true);
		// Fill rises by 0.0002 per dt unit, so an empty bar fills in 5000 units; any overshoot
		// past 1 is dropped when the fill resets to 0.
		this.fullBar.grow(0.0002f * dt);

		if (this.fullBar.getFill() >= 1.0f) {
			++this.rank;
			this.rankText.setTextString(rankPrefix + this.rank);
			this.fullBar.setFill(0.0f);
		}

		// Once the target rank is reached, the fill is clamped to rankFraction on each frame,
		// which holds the bar there.
		if (this.rank >= this.maxRank && this.fullBar.getFill() >= this.rankFraction) {
			this.fullBar.setFill(this.rankFraction);
		}
	}

	public void onExit(boolean sticky) {}

	/**
	 * With forceDefault the given item is used; otherwise a random common card is. The texture
	 * ordinal is used as both paired texture codes.
	 */
	protected static void applyButtonColor(PairedSprite sprite, boolean forceDefault, ShipItem item) {
		ShipItem candidate;
		if (forceDefault) {
			OptionsManager.refreshUpgradePanel();
			candidate = item;
		} else {
			candidate = ItemRegistry.rollCard(ItemRarity.IQ_COMMON);
		}
		ImageResource image = candidate.itemKey;
		ScreenLayout.setImage(sprite.getSprite(), image, ScreenLayout.scale);
		int code = image.ordinal();
		sprite.setTextures(code, code);
	}

	/**
	 * Both bars sit at the same spot; fullBar's fill shows progress within the current rank.
	 */
	protected TexturedSprite emptyBar;
	protected TexturedSprite fullBar;
	protected TextLabel rankText;
	protected float scale;
	protected PairedSprite campaignButton;
	protected PairedSprite storeButton;
	protected TexturedSprite iconPanel;
	protected TexturedSprite labelPanel;
}
