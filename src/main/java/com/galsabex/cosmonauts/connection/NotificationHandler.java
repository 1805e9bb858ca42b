/*
 * On construction, registers the notification domain with the inherited dispatcher.
 * onConnectionLost takes any pending notification-domain message and, if it is a notification
 * message, appends its NamedLongRecord to the inherited responses list.
 */
package com.galsabex.cosmonauts.connection;

import com.galsabex.cosmonauts.a.protocol.NamedLongRecord;
import com.galsabex.cosmonauts.net.MessageDomain;
import com.galsabex.cosmonauts.net.TypedMessage;

public final class NotificationHandler extends ServerConnection {

    public NotificationHandler() {
        dispatcher.registerDomain(MessageDomain.MD_NOTIFICATION);
    }

    @Override
    protected final void onConnectionLost() {
        // A null result means nothing is waiting, and the method returns with no change.
        TypedMessage typedmessage = getResponse(MessageDomain.MD_NOTIFICATION);
        if (typedmessage != null) {
            switch (typedmessage.getType()) {
                case MT_NOTIFICATIONMESSAGE:
                    NamedLongRecord namedlongrecord = (NamedLongRecord) typedmessage.getMessage();
                    // The lock is on the list itself, so other code using responses must hold the
                    // same lock.
                    synchronized (responses) {
                        responses.add(namedlongrecord);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
