/*
 * Has the same wire form as IdCount, 'id:count' read from field indexes 1 and 2, but also exposes
 * the count through getCount. getValue returns the id, which becomes the GAME prefix in
 * ServerConnection.send.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class LongIntPair implements ValuedRecord {
    private long id;
    private int count;

    @Override public final String serialize() {
        return String.valueOf (id) + ':' + String.valueOf (count);
    }

    @Override public final void deserialize(final List fields) {
        id = Long.parseLong ((String)fields.get (1));
        count = Integer.parseInt ((String)fields.get (2));
    }

    @Override public final long getValue() {
        return id;
    }

    public final int getCount() {
        return count;
    }
}
