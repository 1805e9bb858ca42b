/*
 * Holds a login session: token, session id, slot and expiry. It is written as
 * 'token:id:slot:expiry' and read from field indexes 1 to 4 in that order. The slot travels third
 * on the wire, although the fields declare expiry before slot.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class SessionInfo implements Record {
    private String token;
    private long sessionId;
    private long expiry;
    private int slot;

    @Override public final String serialize() {
        return token + ':' + sessionId + ':' + slot + ':' + expiry;
    }

    @Override public final void deserialize(final List entries) {
        token = (String)entries.get(1);
        sessionId = Long.parseLong ((String)entries.get(2));
        slot = Integer.parseInt ((String)entries.get(3));
        expiry = Long.parseLong ((String)entries.get(4));
    }

    public final long getSessionId() {
        return sessionId;
    }

    public final String getToken() {
        return token;
    }

    public final int getSlot() {
        return slot;
    }

    public final long getExpiry() {
        return expiry;
    }
}
