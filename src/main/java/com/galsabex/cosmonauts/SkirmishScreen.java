/*
 * Battle screen for games against the AI. It sets the shared cached session to NGT_AI when loading
 * and on rematch. A rematch leads to PROFILESCREEN and home leads to SINGLEPLAYERSCREEN.
 */
package com.galsabex.cosmonauts;

import com.galsabex.cosmonauts.connection.GameClient;
import com.galsabex.engine.SceneListener;

public final class SkirmishScreen extends BattleScreen {
	
	public SkirmishScreen(Viewport manager, GameClient p_gameComponent, SceneListener parent) {
		super(manager, p_gameComponent, "SkirmishManager", parent);
		// Builds the button array, so addPendingButton must not be called after this.
		finishLayout();
	}
	
	@Override
	protected final GameSession loadSession() {
		GameSession2 pair = ItemRegistry.getCacheStore();
		pair.setMode(GameMode.NGT_AI);
		return pair.getCurrentPlayer();
	}
	
	@Override
	protected final void onRematch() {
		ItemRegistry.getCacheStore().setMode(GameMode.NGT_AI);
		this.setState(ScreenId.PROFILESCREEN);
	}
	
	@Override
	protected final void onHome() {
		this.setState(ScreenId.SINGLEPLAYERSCREEN);
	}
	
	@Override
	protected final boolean isAiGame() {
		return true;
	}
	
	@Override
	protected final boolean isRewardEarned(WinType winType, boolean p_win) {
		// A reward needs a win in six turns or fewer, and winType is ignored. For example, a win
		// on turn 7 earns nothing.
		return this.gameBattle.getTurnCount() <= 6 && p_win;
	}
}
