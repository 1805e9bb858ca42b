/*
 * A notification tagged NTT_EMAILVERIFICATION that keeps a reference to the caller's raw list of
 * pending e-mails, with no getter.
 */
package com.galsabex.cosmonauts.handler.notification;

import java.util.List;

public final class EmailVerificationNotification extends Notification2 {

    private List pendingEmails;

    public EmailVerificationNotification(List pendingEmails) {
        type = NotificationType.NTT_EMAILVERIFICATION;
        this.pendingEmails = pendingEmails;
    }
}
