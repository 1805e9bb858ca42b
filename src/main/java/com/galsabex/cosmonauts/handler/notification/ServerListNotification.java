/*
 * A notification tagged NTT_SERVERLIST that holds a raw server list. getServers returns the same
 * list reference passed to the constructor.
 */
package com.galsabex.cosmonauts.handler.notification;

import java.util.List;

public final class ServerListNotification extends Notification2 {

    private List servers;

    public ServerListNotification(List servers) {
        this.servers = servers;
        type = NotificationType.NTT_SERVERLIST;
    }

    public final List getServers() {
        return servers;
    }
}
