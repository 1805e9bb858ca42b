package com.galsabex.cosmonauts.handler.notification;

/**
 * A random match was found: the game id, the local player's slot and the game's seed.
 */
public final class NewGameNotification extends Notification2 {

    private long gameId;
    private int slot;
    private long timestamp;

    public NewGameNotification(long gameid, int slot, long timestamp) {
        gameId = gameid;
        this.slot = slot;
        this.timestamp = timestamp;
        // Same fields as GameStartMessage; only the type differs.
        type = NotificationType.NTT_NEWGAME;
    }

    public final long getGameId() {
        return gameId;
    }

    public final int getSlot() {
        return slot;
    }

    public final long getTimestamp() {
        return timestamp;
    }
}
