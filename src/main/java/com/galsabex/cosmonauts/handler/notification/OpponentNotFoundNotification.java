/*
 * A notification tagged NTT_OPPONENTNOTFOUND that carries one message string, stored as given and
 * returned by getMessage.
 */
package com.galsabex.cosmonauts.handler.notification;

public final class OpponentNotFoundNotification extends Notification2 {

    private String message;

    public OpponentNotFoundNotification(String message1) {
        message = message1;
        type = NotificationType.NTT_OPPONENTNOTFOUND;
    }

    public final String getMessage() {
        return message;
    }
}
