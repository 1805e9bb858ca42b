/*
 * A notification tagged NTT_USERNAMEVERIFICATION that pairs a username with an availability flag.
 * Both are fixed at construction and read through getUsername and isAvailable.
 */
package com.galsabex.cosmonauts.handler.notification;

public final class UsernameVerificationNotification extends Notification2 {

    private String username;
    private boolean available;

    public UsernameVerificationNotification(String username1, boolean available) {
        type = NotificationType.NTT_USERNAMEVERIFICATION;
        username = username1;
        this.available = available;
    }

    public final String getUsername() {
        return username;
    }

    public final boolean isAvailable() {
        return available;
    }
}
