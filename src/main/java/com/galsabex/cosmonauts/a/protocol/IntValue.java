/*
 * Wraps a single int, sent as its decimal text and read back from field index 1; setValue and
 * getValue give local access.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class IntValue implements Record {
    private int value;

    @Override public final String serialize() {
        return String.valueOf (value);
    }

    @Override public final void deserialize(final List fields) {
        value = Integer.parseInt ((String)fields.get (1));
    }

    public final void setValue(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
