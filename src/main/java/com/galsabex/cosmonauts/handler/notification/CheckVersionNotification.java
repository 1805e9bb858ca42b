/*
 * A notification tagged NTT_CHECKVERSION that keeps one version string as given and returns it
 * unchanged from getVersion.
 */
package com.galsabex.cosmonauts.handler.notification;

public final class CheckVersionNotification extends Notification2 {

    private String version;

    public CheckVersionNotification(String version) {
        this.version = version;
        type = NotificationType.NTT_CHECKVERSION;
    }

    public final String getVersion() {
        return version;
    }
}
