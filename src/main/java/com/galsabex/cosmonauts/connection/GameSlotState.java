/*
 * Tracks one multiplayer slot: game state, turn state, slot number and a pending game state.
 * savePending records the game state in the pending state, and restorePending puts it back.
 */
package com.galsabex.cosmonauts.connection;

import com.galsabex.cosmonauts.MultiplayerGameState;
import com.galsabex.cosmonauts.MultiplayerTurn;

import java.io.Serializable;

public final class GameSlotState implements Serializable {
    private MultiplayerGameState gameState;
    private MultiplayerGameState pendingGameState;
    private int slot;
    private MultiplayerTurn playerState;

    public GameSlotState() {
        gameState = MultiplayerGameState.MGS_UNUSED;
        playerState = MultiplayerTurn.MGP_UNUSED;
        // -1 is the starting slot and the value reset returns to.
        slot = -1;
        pendingGameState = MultiplayerGameState.MGS_UNUSED;
    }

    public final void setGameState(final MultiplayerGameState mgs) {
        synchronized (gameState) {
        	gameState = mgs;
        }
    }

    public final void setPlayerState(final MultiplayerTurn turn) {
        playerState = turn;
    }

    public final MultiplayerGameState getGameState() {
        return gameState;
    }

    public final MultiplayerTurn getPlayerState() {
        return playerState;
    }

    public final int getSlot() {
        return slot;
    }

    public final void setSlot(final int slot) {
        this.slot = slot;
    }

    /**
     * Clears game state, turn state and slot but leaves pendingGameState, so a later
     * restorePending can still apply a saved state.
     */
    public final void reset() {
        gameState = MultiplayerGameState.MGS_UNUSED;
        playerState = MultiplayerTurn.MGP_UNUSED;
        slot = -1;
    }

    public final void restorePending() {
        // Example: save while in state A, move to B, then restore, and the state is A again. A
        // saved MGS_UNUSED leaves the current state alone, and pending is cleared either way.
        if (pendingGameState != MultiplayerGameState.MGS_UNUSED) {
            synchronized (gameState) {
            	gameState = pendingGameState;
            }
        }
        pendingGameState = MultiplayerGameState.MGS_UNUSED;
    }

    public final void savePending() {
        synchronized (gameState) {
        	pendingGameState = gameState;
        }
    }
}
