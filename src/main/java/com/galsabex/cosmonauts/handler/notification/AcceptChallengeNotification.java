/*
 * A notification tagged NTT_ACCEPTCHALLENGE that keeps a player name, game id, slot and timestamp;
 * none of them has a getter.
 */
package com.galsabex.cosmonauts.handler.notification;

public final class AcceptChallengeNotification extends Notification2 {

    private String playerName;
    private long gameId;
    private int playerSlot;

    private long timestamp;

    public AcceptChallengeNotification(String playerName, long gameid, int slot, long timestamp) {
        this.playerName = playerName;
        this.gameId = gameid;
        this.playerSlot = slot;
        this.timestamp = timestamp;
        type = NotificationType.NTT_ACCEPTCHALLENGE;
    }
}
