/*
 * Holds one long with a setter, written as decimal text and parsed from field index 1 with
 * Long.parseLong. getValue is the GAME prefix in ServerConnection.send.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class LongSetter implements ValuedRecord {
    private long value;

    @Override public final String serialize() {
        return String.valueOf (value);
    }

    @Override public final void deserialize(final List fields) {
        value = Long.parseLong ((String)fields.get (1));
    }

    @Override public final long getValue() {
        return value;
    }

    public final void setValue(final long value) {
        this.value = value;
    }
}
