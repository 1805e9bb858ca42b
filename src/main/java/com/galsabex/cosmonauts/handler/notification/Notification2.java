/*
 * The base for notifications: each subclass constructor sets the protected type tag, and getType
 * reads it back.
 */
package com.galsabex.cosmonauts.handler.notification;

public class Notification2 {

    protected NotificationType type;

    public final NotificationType getType() {
        return type;
    }
}
