package com.galsabex.cosmonauts.handler.notification;

/**
 * Holds the authentication outcome and whether the user is a new one.
 */
public final class AuthenticationNotification extends Notification2 {

    private boolean authenticated;
    private boolean newUser;

    /**
     * Both flags are fixed at construction; there are no setters.
     */
    public AuthenticationNotification(boolean authenticated, boolean newUser) {
        this.authenticated = authenticated;
        this.newUser = newUser;
        type = NotificationType.NTT_AUTHENTICATION;
    }

    public final boolean isAuthenticated() {
        return authenticated;
    }

    public final boolean isNewUser() {
        return newUser;
    }
}
