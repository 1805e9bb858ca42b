package com.galsabex.cosmonauts.handler.notification;

/**
 * Holds the server's answer to a login: whether the e-mail is already in use and whether the
 * username or password is wrong. Both clear means the login went through.
 */
public final class AuthenticationNotification extends Notification2 {

    private boolean emailInUse;
    private boolean loginRefused;

    /**
     * Both flags are fixed at construction; there are no setters.
     */
    public AuthenticationNotification(boolean emailInUse, boolean loginRefused) {
        this.emailInUse = emailInUse;
        this.loginRefused = loginRefused;
        type = NotificationType.NTT_AUTHENTICATION;
    }

    public final boolean isEmailInUse() {
        return emailInUse;
    }

    public final boolean isLoginRefused() {
        return loginRefused;
    }
}
