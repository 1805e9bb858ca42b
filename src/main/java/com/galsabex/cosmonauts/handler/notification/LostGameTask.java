/*
 * A notification tagged NTT_LOSTGAMETASK that records a game id, opponent id, slot, GameType
 * result and reason string, each set once in the constructor. The reason is the one value with no
 * getter.
 */
package com.galsabex.cosmonauts.handler.notification;

import com.galsabex.cosmonauts.a.protocol.GameType;

public final class LostGameTask extends Notification2 {

    private long gameId;
    private long opponentId;
    private int slot;
    private GameType result;
    private String reason;

    /**
     * Values are stored exactly as given: nothing checks the ids or the slot range, and a null
     * result or reason is kept.
     */
    public LostGameTask(long gameid, long opponentid, int slot, GameType result, String reason) {
        gameId = gameid;
        opponentId = opponentid;
        this.slot = slot;
        this.result = result;
        this.reason = reason;
        type = NotificationType.NTT_LOSTGAMETASK;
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

    public final GameType getResult() {
        return result;
    }
}
