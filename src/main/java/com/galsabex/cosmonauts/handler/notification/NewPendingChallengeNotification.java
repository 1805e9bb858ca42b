/*
 * A notification tagged NTT_NEWPENDINGCHALLENGE that holds a challenge id, both player names, a
 * timestamp and a retry count, with getters for each.
 */
package com.galsabex.cosmonauts.handler.notification;

public final class NewPendingChallengeNotification extends Notification2 {

    private long challengeId;
    private int retryCount;
    private long timestamp;
    private String playerName;
    private String opponentName;

    /**
     * The opponent name comes before the player name here. Both are Strings, so swapping them at a
     * call site still compiles.
     */
    public NewPendingChallengeNotification(long challengeid, String opponentname,
                                           String playername, long timestamp) {
        challengeId = challengeid;
        // Nothing in this class changes the count after this point, so getRetryCount returns 0 for
        // every instance.
        retryCount = 0;
        this.timestamp = timestamp;
        type = NotificationType.NTT_NEWPENDINGCHALLENGE;
        playerName = playername;
        opponentName = opponentname;
    }

    public final long getChallengeId() {
        return challengeId;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final String getPlayerName() {
        return playerName;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getOpponentName() {
        return opponentName;
    }
}
