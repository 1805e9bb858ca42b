/*
 * A battle screen for survival mode. Each loadSession switches the shared cache store to survival
 * mode and starts the current player's match with a seed from a counter. Creating a screen resets
 * the counter to 1, so matches get seeds 1, 2, 3 and so on.
 */
package com.galsabex.cosmonauts;

import com.galsabex.cosmonauts.connection.GameClient;
import com.galsabex.engine.SceneListener;

public final class SurvivalManager extends BattleScreen
{
	/**
	 * Static, so the counter is shared by all instances, and each new SurvivalManager restarts it.
	 */
	private static long nextId;

	public SurvivalManager(final Viewport viewport, final GameClient client, final SceneListener listener)
	{
		super(viewport, client, "SurvivalManager", listener);
		finishLayout();
		nextId = 1;
	}

	@Override
	protected final GameSession loadSession()
	{
		final GameSession2 cache = ItemRegistry.getCacheStore();
		cache.setMode(GameMode.NGT_SURVIVALMODE);
		final GameSession session = cache.getCurrentPlayer();
		session.startMatchWithSeed(nextId);
		++nextId;
		return session;
	}

	@Override
	protected final void onRematch()
	{
		// A rematch re-enters the survival game state, and the next loadSession then gets the next
		// seed.
		setState(ScreenId.SURVIVALGAME);
	}
}
