/*
 * A notification tagged NTT_GAMEIDTASK that keeps the caller's raw list of game ids and returns
 * that same reference from getGameIds.
 */
package com.galsabex.cosmonauts.handler.notification;

import java.util.List;

public final class GameIdTask extends Notification2 {

    private List gameIds;

    public GameIdTask(List gameids) {
        type = NotificationType.NTT_GAMEIDTASK;
        gameIds = gameids;
    }

    public final List getGameIds() {
        return gameIds;
    }
}
