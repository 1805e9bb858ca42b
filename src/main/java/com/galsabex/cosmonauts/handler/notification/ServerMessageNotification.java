/*
 * A notification tagged NTT_SERVERMESSAGE that wraps one message string, kept as given (null
 * included) and returned by getMessage.
 */
package com.galsabex.cosmonauts.handler.notification;

public final class ServerMessageNotification extends Notification2 {

    private String message;

    public ServerMessageNotification(String message) {
        this.message = message;
        type = NotificationType.NTT_SERVERMESSAGE;
    }

    public final String getMessage() {
        return message;
    }
}
