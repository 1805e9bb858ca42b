/*
 * Pairs an id with a count, written as 'id:count' and read back from field indexes 1 and 2.
 * getValue returns the id, which ServerConnection.send uses as the line prefix for GAME-domain
 * messages.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class IdCount implements ValuedRecord {
    private long id;
    private int count;

    @Override public final String serialize() {
        return String.valueOf (id) + ':' + String.valueOf (count);
    }

    public final void set(final long id, final int count) {
        this.id = id;
        this.count = count;
    }

    @Override public final void deserialize(final List fields) {
        id = Long.parseLong ((String)fields.get (1));
        count = Integer.parseInt ((String)fields.get (2));
    }

    @Override public final long getValue() {
        return id;
    }
}
