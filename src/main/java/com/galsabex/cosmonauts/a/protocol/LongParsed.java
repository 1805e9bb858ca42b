/*
 * Holds one long with no setter: it is written as decimal text, read from field index 1, and
 * returned by getValue for ServerConnection.send's GAME prefix.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class LongParsed implements ValuedRecord {
    private long value;

    @Override public final String serialize() {
        return String.valueOf (value);
    }

    @Override public final void deserialize(final List fields) {
        value = Long.valueOf ((String)fields.get (1)).longValue ();
    }

    @Override public final long getValue() {
        return value;
    }
}
