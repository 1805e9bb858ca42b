package com.galsabex.cosmonauts.handler.notification;

/**
 * The server created the game of a challenge this player sent: the game id, the local player's
 * slot and the game's seed, which is kept as the opponent id.
 */
public final class GameStartMessage extends Notification2 {

    private long gameId;
    private int slot;
    private long opponentId;

    public GameStartMessage(long gameid, int slot, long opponentid) {
        gameId = gameid;
        this.slot = slot;
        opponentId = opponentid;
        // The type set here is what tells this apart from NewGameNotification.
        type = NotificationType.NTT_NEWCHALLENGEGAME;
    }

    public final long getGameId() {
        return gameId;
    }

    public final int getSlot() {
        return slot;
    }

    public final long getOpponentId() {
        return opponentId;
    }
}
