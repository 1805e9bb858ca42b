/*
 * Sets up a battle screen for two players sharing one device. Loading a session puts the cached
 * session into local two-player mode and returns its current player. A rematch switches the mode
 * back to player-one pick and opens the profile screen, and home opens the multiplayer menu.
 */
package com.galsabex.cosmonauts;

import com.galsabex.cosmonauts.connection.GameClient;
import com.galsabex.engine.SceneListener;

public final class LocalTwoPlayerGameManager extends BattleScreen {
    public LocalTwoPlayerGameManager(final Viewport viewport, final GameClient gameClient, final SceneListener listener) {
        super(viewport, gameClient, "Local2PlayerGameManager", listener);
        finishLayout();
    }

    @Override
    protected final GameSession loadSession() {
    	final GameSession2 progress = ItemRegistry.getCacheStore();
        progress.setMode(GameMode.NGT_2PLAYERLOCAL);

        return progress.getCurrentPlayer();
    }

    @Override
    protected final boolean isLocalGame() {
        return true;
    }

    @Override
    protected final void onRematch() {
        ItemRegistry.getCacheStore().setMode(GameMode.NGT_PLAYER1PICK);
        setState(ScreenId.PROFILESCREEN);
    }

    @Override
    protected final void onHome() {
        setState(ScreenId.MULTIPLAYERMENU);
    }

    @Override
    protected final boolean isRewardEarned(final WinType winType, final boolean p1Won) {
        // The reward depends only on the battle's turn count, and winType and p1Won are not read:
        // 6 turns gives true, 7 gives false.
        final boolean forfeit = (gameBattle.getTurnCount() <= 6);
        return forfeit;
    }
}
