/*
 * Carries one string as the whole payload: serialize returns it unchanged and deserialize takes
 * field index 1.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class StringPayload implements Record {
    private String value;

    @Override public final String serialize() {
        return value;
    }

    @Override public final void deserialize(final List fields) {
        value = (String)fields.get (1);
    }

    public final void setValue(final String value) {
        this.value = value;
    }
}
