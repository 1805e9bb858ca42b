/*
 * Wraps one long, written as decimal text and read from field index 1 with Long.valueOf. setValue
 * allows local changes, and getValue supplies the GAME prefix in ServerConnection.send.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class LongMutable implements ValuedRecord {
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

    public final void setValue(final long value) {
        this.value = value;
    }
}
