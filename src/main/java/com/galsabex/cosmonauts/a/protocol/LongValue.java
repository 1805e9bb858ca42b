/*
 * Holds one long, read from field index 1 and written back as decimal text; getValue feeds the
 * GAME prefix in ServerConnection.send.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class LongValue implements ValuedRecord {
    private long value;

    @Override public final String serialize() {
        return String.valueOf (value);
    }

    @Override public final void deserialize(final List fields) {
        // With fewer than two fields the value keeps its previous content, which is 0 for a new
        // object.
        try {
            value = Long.parseLong ((String)fields.get (1));
        } catch (IndexOutOfBoundsException exc) {
            // ignore
        }
    }

    @Override public final long getValue() {
        return value;
    }
}
