/*
 * Post-match panel built on RankPanel that shows a win or lose sign with its reason, three reward
 * slots and a hidden statistics overlay. The constructor builds a seven-row, three-column stats
 * grid plus the slot buttons and their hints. animateRankGain decides which slots were earned and
 * rolls a reward for each. onStart fills the grid from fromScreen for the player and toScreen for
 * the enemy, and onExit shows or hides it. onTimerFired and update drive slot colouring and hint
 * visibility.
 */
package com.galsabex.cosmonauts;

import com.galsabex.engine.Actor;
import com.galsabex.engine.Node;
import com.galsabex.engine.PairedSprite;
import com.galsabex.engine.SceneListener;
import com.galsabex.engine.TexturedSprite;
import com.galsabex.engine.TextLabel;
import com.galsabex.math.MathUtils;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public final class MatchResultScreen extends RankPanel {
	
	/**
	 * Holds three bar sprites per stat row in the order left, centre, right. Row r, column c is at
	 * index r*3+c.
	 */
	private ArrayList<TexturedSprite>	statBackgrounds;
	/**
	 * playerLabels, playerValues and enemyValues are parallel lists indexed by row. addStatRow
	 * appends one entry to each per call.
	 */
	private ArrayList<TextLabel>	playerLabels;
	private ArrayList<TextLabel>	playerValues;
	private ArrayList<TextLabel>	enemyValues;
	private TextLabel	resultText;
	private PairedSprite	shipButton;
	private PairedSprite	multiplayerButton;
	private PairedSprite	armadaButton;
	private TextLabel	shipHint;
	private TextLabel	multiplayerHint;
	private TextLabel	armadaHint;
	private TexturedSprite	resultSign;
	private ShipItem	shipReward;
	private ShipItem	multiplayerReward;
	private ShipItem	armadaReward;
	/**
	 * Set in animateRankGain. These flags decide whether a slot shows a reward colour or its hint
	 * text.
	 */
	private boolean	shipBonusEarned;
	private boolean	multiplayerBonusEarned;
	private boolean	armadaBonusEarned;
	private PairedSprite	rematchButton;
	private PairedSprite	statsButton;
	private PairedSprite	closeButton;
	/**
	 * Its root is the dimming sprite below. addButtons registers it under SC_CLOSESTATS.
	 */
	private Node	statsPanel;

	public MatchResultScreen(SceneListener p_parent) {
		super(p_parent);
		// A black sprite scaled far past the screen size at 80% alpha dims everything behind the
		// stats overlay.
		TexturedSprite sprite = ScreenLayout.createTextured(true, true, Viewport.getHalfScreenWidth(), Viewport.getHalfScreenHeight(), ImageResource.BLACK);
		sprite.setScale(10000.0f);
		sprite.setAlpha(0.8f);
		statsPanel = new Node(sprite);
		statBackgrounds = new ArrayList<TexturedSprite>();
		playerLabels = new ArrayList<TextLabel>();
		playerValues = new ArrayList<TextLabel>();
		enemyValues = new ArrayList<TextLabel>();
		// The order of these calls fixes the row indices that onStart writes: 0 header, 1 crew
		// left, 2 accuracy, 3 power-ups, 4 damage, 5 multiplier, 6 weapon.
		addStatRow("Player", true);
		addStatRow("Crew left", false);
		addStatRow("Accuracy", false);
		addStatRow("Power-ups gained", false);
		addStatRow("Highest damage", false);
		addStatRow("Highest Multiplier", false);
		addStatRow("Most used weapon", false);
		int n2 = playerLabels.size();
		sprite = statBackgrounds.get(0);
		// f is the width of three bars plus 9, f2 centres the grid and then shifts it 15 left, and
		// f3 is the column pitch. With a scaled bar width of 100, f is 309 and f3 is 103, so
		// columns start at f2, f2+103 and f2+206, leaving a gap of 3 between bars.
		float f = 3.0f * sprite.getScaledWidth() + 9.0f;
		float f2 = (this.screenWidth - f) / 2.0f - 15.0f;
		float f3 = f / 3.0f;
		// f6 works out to bar height plus 3 per row. Rows step downward from 35 below the top of
		// the screen.
		float f4 = (float)n2 * sprite.getScaledHeight() + 3.0f * (float)n2;
		float f5 = this.screenHeight - 35.0f;
		float f6 = f4 / (float)n2;
		for (int i = 0; i < n2; ++i) {
			float f7 = f5 - (float)i * f6;
			int n3 = i * 3;
			for (int j = 0; j < 3; ++j) {
				sprite = statBackgrounds.get(n3 + j);
				sprite.setLeftEdge(f2 + (float)j * f3);
				sprite.setBottomEdge(f7);
			}
			// Each row's title and two values take the position of their own column's bar.
			playerLabels.get(i).copyPositionFrom(statBackgrounds.get(n3));
			playerValues.get(i).copyPositionFrom((Actor)statBackgrounds.get(n3 + 1));
			enemyValues.get(i).copyPositionFrom((Actor)statBackgrounds.get(n3 + 2));
		}
		resultText = ScreenLayout.createLabel(true, false, Viewport.getHalfScreenWidth(), ScreenLayout.toScreenWidth(348.0f), ScreenLayout.emptyText, scale);
		float f8 = ScreenLayout.toScreenX(0.3f);
		float f9 = ScreenLayout.toScreenWidth(275.0f);
		shipButton = ScreenLayout.createPaired(false, f8, f9, ImageResource.EMPTYITEM, ImageResource.EMPTYITEM, scale);
		shipButton.setVisible(false);
		shipButton.setTouchable(false);
		multiplayerButton = ScreenLayout.createPaired(false, ScreenLayout.toScreenX(0.5f), f9, ImageResource.EMPTYITEM, ImageResource.EMPTYITEM, scale);
		multiplayerButton.setVisible(false);
		armadaButton = ScreenLayout.createPaired(false, ScreenLayout.toScreenX(0.7f), f9, ImageResource.EMPTYITEM, ImageResource.EMPTYITEM, scale);
		armadaButton.setVisible(false);
		float f10 = ScreenLayout.designXToScreenX(310.0f);
		float f11 = ScreenLayout.toScreenWidth(125.0f);
		rematchButton = ScreenLayout.createPaired(false, f10, f11, ImageResource.REMATCHON, ImageResource.REMATCHOFF, scale);
		f10 = ScreenLayout.designXToScreenX(554.0f);
		statsButton = ScreenLayout.createPaired(false, f10, f11, ImageResource.STATSON, ImageResource.STATSOFF, scale);
		// The close button starts at the stats button's x at 70% size. It is then moved to the
		// right of the header row's right bar, level with that bar's bottom.
		closeButton = ScreenLayout.createPaired(false, f10, f11, ImageResource.CANCELON, ImageResource.CANCELOFF, scale * 0.7f);
		closeButton.setLeft(statBackgrounds.get(2).getRight());
		closeButton.setY(statBackgrounds.get(0).getBottom());
		statsPanel.setParent(closeButton);
		float f12 = scale * 0.6f;
		shipHint = ScreenLayout.createLabel(true, false, 0.0f, 0.0f, "Complete a game".toCharArray(), f12);
		shipHint.centerText();
		multiplayerHint = ScreenLayout.createLabel(true, false, 0.0f, 0.0f, "Win a multiplayer game".toCharArray(), f12);
		multiplayerHint.centerText();
		armadaHint = ScreenLayout.createLabel(true, false, 0.0f, 0.0f, "Have 5 friends on friends list".toCharArray(), f12);
		armadaHint.centerText();
		sprite = shipButton.getSprite();
		// Each hint is centred on its slot, limited to 90% of the slot's width, with its bottom at
		// yAtFraction(0.9f) of the slot sprite.
		shipHint.setMaxWidth(sprite.getScaledWidth() * 0.9f);
		shipHint.setX(sprite.getX());
		shipHint.setBottomEdge(sprite.yAtFraction(0.9f));
		sprite = multiplayerButton.getSprite();
		multiplayerHint.setMaxWidth(sprite.getScaledWidth() * 0.9f);
		multiplayerHint.setX(sprite.getX());
		multiplayerHint.setBottomEdge(sprite.yAtFraction(0.9f));
		sprite = armadaButton.getSprite();
		armadaHint.setMaxWidth(sprite.getScaledWidth() * 0.9f);
		armadaHint.setX(sprite.getX());
		armadaHint.setBottomEdge(sprite.yAtFraction(0.9f));
		// The sign starts as an empty image; animateRankGain swaps in the win or lose image.
		resultSign = ScreenLayout.createTextured(false, false, Viewport.getHalfScreenWidth(), iconPanel.getBottom(), ImageResource.EMPTYIMAGE);
	}
	
	@Override
	public final void addButtons(MenuScreen menu) {
		// statsPanel is added first, so MenuScreen.handleInput hit-tests it before the other
		// buttons, and the first hit wins.
		menu.addButton(statsPanel, UiEvent.SC_CLOSESTATS);
		menu.addButton(rematchButton, UiEvent.SC_REMATCH);
		menu.addButton(statsButton, UiEvent.SC_STATS);
		menu.addButton(multiplayerButton, UiEvent.SC_MULTIPLAYERWINSLOT);
		menu.addButton(armadaButton, UiEvent.SC_ARMADASLOT);
		super.addButtons(menu);
	}
	
	/**
	 * Appends one row: a title label and two empty value labels, all at 0.6 of the layout scale in
	 * the same red, plus three bar sprites at 1.3 of the scale. The header row uses STATSBAR4 and
	 * STATSBAR3 for its centre and right bars, and the other rows use STATSBAR2 and STATSBAR1. The
	 * left bar is STATSBAR5 in every row.
	 */
	private void addStatRow(String p_title, boolean p_first) {
		float f = ScreenLayout.scale;
		f *= 1.3f;
		float f2 = ScreenLayout.scale * 0.6f;
		TextLabel name = ScreenLayout.createLabel(true, false, 0.0f, 0.0f, p_title.toCharArray(), f2);
		TextLabel playerValue = ScreenLayout.createLabel(true, false, 0.0f, 0.0f, ScreenLayout.emptyText, f2);
		TextLabel enemyValue = ScreenLayout.createLabel(true, false, 0.0f, 0.0f, ScreenLayout.emptyText, f2);
		name.setColor(1.0f, 0.2f, 0.2f, 1.0f);
		playerValue.setColor(1.0f, 0.2f, 0.2f, 1.0f);
		enemyValue.setColor(1.0f, 0.2f, 0.2f, 1.0f);
		playerLabels.add(name);
		playerValues.add(playerValue);
		enemyValues.add(enemyValue);
		ImageResource resource;
		ImageResource centerBar = ImageResource.STATSBAR2;
		ImageResource rightBar = ImageResource.STATSBAR1;
		if (p_first) {
			centerBar = ImageResource.STATSBAR4;
			rightBar = ImageResource.STATSBAR3;
		}
		resource = ImageResource.STATSBAR5;
		// The loop index picks the bar: 0 keeps STATSBAR5, 1 the centre bar, 2 the right bar. So
		// exactly three sprites are added per call.
		for (int i = 0; i < 3; ++i) {
			switch (i) {
			case 1: {
				resource = centerBar;
				break;
			}
			case 2: {
				resource = rightBar;
				break;
			}
			}
			statBackgrounds.add(ScreenLayout.createTextured(true, false, 0.0f, 0.0f, resource, f));
		}
	}
	
	@Override
	public final void setStates(BattleSide p_fromState, BattleSide p_toState) {
		super.setStates(p_fromState, p_toState);
		// Returns to the plain result view. The stats overlay and hints are hidden, and the
		// multiplayer and armada slots stay untouchable until onTimerFired runs with p_visible
		// true.
		onExit(false);
		shipHint.setVisible(false);
		multiplayerHint.setVisible(false);
		armadaHint.setVisible(false);
		multiplayerButton.setTouchable(false);
		armadaButton.setTouchable(false);
	}
	
	@Override
	public final void setVisible(boolean p_visible) {
		// The stats overlay and hints are left out here; onExit and update control those.
		super.setVisible(p_visible);
		resultText.setVisible(p_visible);
		shipButton.setVisible(p_visible);
		multiplayerButton.setVisible(p_visible);
		armadaButton.setVisible(p_visible);
		rematchButton.setVisible(p_visible);
		statsButton.setVisible(p_visible);
		resultSign.setVisible(p_visible);
	}
	
	@Override
	public final void animateRankGain(boolean p_victory, boolean p_bonus, boolean p_bonus2, WinType p_winType, boolean p_rankUp) {
		super.animateRankGain(p_victory, p_bonus, p_bonus2, p_winType, p_rankUp);
		if (p_victory)
			ScreenLayout.setImage(resultSign, ImageResource.WINSIGN, scale);
		else
			ScreenLayout.setImage(resultSign, ImageResource.LOSESIGN, scale);
		String reason = "";
		// getResultOrdinalMap turns the WinType into 1 for ship destruction, 2 for disabled
		// weapons or 3 for surrender. Any other type maps to 0 and falls to default, leaving the
		// reason empty. For example, WT_SURRENDER gives 3, so the text reads "by surrender".
		switch (getResultOrdinalMap()[p_winType.ordinal()]) {
		case 1: {
			reason = "by ship destruction";
			break;
		}
		case 2: {
			reason = "by disabled weapons";
			break;
		}
		case 3: {
			reason = "by surrender";
			break;
		}
		default: {
			try {
				throw new Exception();
			} catch (Exception exception) {
			}
		}
		}
		resultText.setTextString(reason);
		shipBonusEarned = p_bonus;
		// The multiplayer slot needs both a victory and p_bonus2; p_bonus2 on a loss earns
		// nothing.
		multiplayerBonusEarned = p_victory && p_bonus2;
		// The armada slot needs the p_bonus flag together with enough players from ItemRegistry.
		if (ItemRegistry.hasEnoughPlayers() && p_bonus) {
			armadaBonusEarned = true;
		} else {
			armadaBonusEarned = false;
		}
		// Unearned slots get EMPTYITEM for both button textures. Each earned slot rolls a separate
		// card through createReward and passes it to ItemRegistry.setActiveCard, in the order
		// ship, multiplayer, armada.
		int i = ImageResource.EMPTYITEM.ordinal();
		if (!p_bonus)
			shipButton.setTextures(i, i);
		else {
			shipReward = createReward();
			ItemRegistry.setActiveCard(shipReward);
		}
		if (!multiplayerBonusEarned) {
			multiplayerButton.setTextures(i, i);
		} else {
			multiplayerReward = createReward();
			ItemRegistry.setActiveCard(multiplayerReward);
		}
		if (!armadaBonusEarned) {
			armadaButton.setTextures(i, i);
		} else {
			armadaReward = createReward();
			ItemRegistry.setActiveCard(armadaReward);
		}
	}

	@Override
	protected final void onTimerFired(boolean p_visible) {
        // Earned slots are coloured by applyButtonColor with their own reward. Unearned slots only
        // become touchable, and only on a call with p_visible true; a false call leaves them
        // unchanged.
        if (shipBonusEarned) {
            applyButtonColor(shipButton, p_visible, shipReward);
        } else if (p_visible) {
            shipButton.setTouchable(true);
        }
        if (multiplayerBonusEarned) {
            applyButtonColor(multiplayerButton, p_visible, multiplayerReward);
        } else if (p_visible) {
            multiplayerButton.setTouchable(true);
        }
        if (armadaBonusEarned) {
            applyButtonColor(armadaButton, p_visible, armadaReward);
        } else if (p_visible) {
            armadaButton.setTouchable(true);
        }
    }

	@Override
	public final void update(float deltatime) {
		super.update(deltatime);
		// This runs every frame, so hints hidden by setStates reappear on the next update for each
		// slot not earned.
		shipHint.setVisible(!shipBonusEarned);
		multiplayerHint.setVisible(!multiplayerBonusEarned);
		armadaHint.setVisible(!armadaBonusEarned);
	}
	
	@Override
	protected final void onStart() {
        // Accuracy is rounded through MathUtils.roundOneDecimal and then given a "%" suffix.
        // Indices 1 to 6 below must match the row order from the constructor's addStatRow calls.
        float playerAccuracy = MathUtils.roundOneDecimal(this.fromScreen.getHitRate());
        float enemyAccuracy = MathUtils.roundOneDecimal(this.toScreen.getHitRate());
        String playerAccuracyText = String.valueOf(Float.toString(playerAccuracy)) + "%";
        String enemyAccuracyText = String.valueOf(Float.toString(enemyAccuracy)) + "%";
        int playerHp = this.fromScreen.getHp();
        int enemyHp = this.toScreen.getHp();
        // The header row compares remaining HP, and a tie counts as a player loss. For example, 3
        // against 3 shows "You lose" and "Enemy wins".
        if (playerHp > enemyHp) {
            ((TextLabel)playerValues.get((int)0)).setTextString("You win");
            ((TextLabel)enemyValues.get((int)0)).setTextString("Enemy loses");
        } else {
            ((TextLabel)playerValues.get((int)0)).setTextString("You lose");
            ((TextLabel)enemyValues.get((int)0)).setTextString("Enemy wins");
        }
        ((TextLabel)playerValues.get((int)1)).setTextInt(playerHp);
        ((TextLabel)playerValues.get((int)2)).setTextString(playerAccuracyText);
        ((TextLabel)playerValues.get((int)3)).setTextInt(this.fromScreen.getSpecialCount());
        ((TextLabel)playerValues.get((int)4)).setTextInt(this.fromScreen.getMaxCombo());
        ((TextLabel)playerValues.get((int)5)).setTextInt(this.fromScreen.getPeakLevel());
        ((TextLabel)playerValues.get((int)6)).setText(this.fromScreen.getWeaponLabel());
        ((TextLabel)enemyValues.get((int)1)).setTextInt(enemyHp);
        ((TextLabel)enemyValues.get((int)2)).setTextString(enemyAccuracyText);
        ((TextLabel)enemyValues.get((int)3)).setTextInt(this.toScreen.getSpecialCount());
        ((TextLabel)enemyValues.get((int)4)).setTextInt(this.toScreen.getMaxCombo());
        ((TextLabel)enemyValues.get((int)5)).setTextInt(this.toScreen.getPeakLevel());
        ((TextLabel)enemyValues.get((int)6)).setText(this.toScreen.getWeaponLabel());
    }
	
	@Override
	public final void onExit(boolean p_visible) {
		// Shows or hides the whole stats overlay at once: bars, all three label lists, the dimming
		// panel and the close button.
		int size = this.statBackgrounds.size();
		for (int i = 0; i < size; ++i) {
			TexturedSprite sprite = this.statBackgrounds.get(i);
			sprite.setVisible(p_visible);
		}
		setListVisible(this.playerLabels, p_visible);
		setListVisible(this.playerValues, p_visible);
		setListVisible(this.enemyValues, p_visible);
		this.statsPanel.setVisible(p_visible);
		this.closeButton.setVisible(p_visible);
	}
	
	private static void setListVisible(ArrayList<TextLabel> labels, boolean p_visible) {
		int size = labels.size();
		for (int i = 0; i < size; ++i) {
			TextLabel label = labels.get(i);
			label.setVisible(p_visible);
		}
	}
	
	@Override
	public final void draw(GL10 gl, float l, float t, float r, float b,	float depth) {
		// Nothing is drawn until inProgress is set.
		if (!inProgress) return;
		// Draw order sets stacking. The dimming panel, close button and stats grid are drawn last,
		// so they cover the result view when visible.
		this.iconPanel.draw(gl, l, t, r, b, depth);
		this.labelPanel.draw(gl, l, t, r, b, depth);
		this.resultSign.draw(gl, l, t, r, b, depth);
		this.resultText.draw(gl, l, t, r, b, depth);
		this.shipButton.draw(gl, l, t, r, b, depth);
		this.multiplayerButton.draw(gl, l, t, r, b, depth);
		this.armadaButton.draw(gl, l, t, r, b, depth);
		this.shipHint.draw(gl, l, t, r, b, depth);
		this.multiplayerHint.draw(gl, l, t, r, b, depth);
		this.armadaHint.draw(gl, l, t, r, b, depth);
		this.emptyBar.draw(gl, l, t, r, b, depth);
		this.fullBar.draw(gl, l, t, r, b, depth);
		this.rankText.draw(gl, l, t, r, b, depth);
		this.rematchButton.draw(gl, l, t, r, b, depth);
		this.statsButton.draw(gl, l, t, r, b, depth);
		this.campaignButton.draw(gl, l, t, r, b, depth);
		this.storeButton.draw(gl, l, t, r, b, depth);
		this.statsPanel.draw(gl, l, t, r, b, depth);
		this.closeButton.draw(gl, l, t, r, b, depth);
		int size = this.statBackgrounds.size();
		for (int index = 1; index < size; ++index) {
			TexturedSprite sprite = this.statBackgrounds.get(index);
			sprite.draw(gl, l, t, r, b, depth);
		}
		size = this.playerLabels.size();
		for (int i = 1; i < size; ++i) {
			TextLabel label = this.playerLabels.get(i);
			label.draw(gl, l, t, r, b, depth);
		}
		// Reuses the playerLabels size for the value lists, which relies on addStatRow keeping all
		// three lists the same length.
		for (int i = 0; i < size; ++i) {
			TextLabel label = this.playerValues.get(i);
			label.draw(gl, l, t, r, b, depth);
			label = this.enemyValues.get(i);
			label.draw(gl, l, t, r, b, depth);
		}
	}
	
	@Override
	protected final boolean canAdvance() {
		// True once any of the three slots has been earned.
		return this.shipBonusEarned || this.multiplayerBonusEarned || this.armadaBonusEarned;
	}
	
	private ShipItem createReward() {
		// With a modal open, it calls rollCardInRange with IQ_COMMON as both bounds; otherwise it
		// calls rollCard with IQ_COMMON.
		return this.modalOpen ? ItemRegistry.rollCardInRange(ItemRarity.IQ_COMMON, ItemRarity.IQ_COMMON) : ItemRegistry.rollCard(ItemRarity.IQ_COMMON);
	}

	private static int[] resultOrdinalMap;
	/**
	 * Builds the WinType-to-case table once and caches it in resultOrdinalMap; entries never set
	 * stay 0. Each NoSuchFieldError catch lets a missing constant leave its entry at 0 instead of
	 * failing the whole build.
	 */
	private static int[] getResultOrdinalMap() { // WinType
		int[] result = resultOrdinalMap;
		if (result == null) {
			result = new int[WinType.values().length];
			try {
				result[WinType.WT_SHIPWIN.ordinal()] = 1;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				result[WinType.WT_SURRENDER.ordinal()] = 3;
			} catch (NoSuchFieldError ignored) {
			}
			try {
				result[WinType.WT_WEAPONWIN.ordinal()] = 2;
			} catch (NoSuchFieldError ignored) {
			}
			resultOrdinalMap = result;
		}
		return result;
	}
}
