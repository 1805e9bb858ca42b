/*
 * Payload with no content: serialize writes nothing and incoming fields are ignored.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class NoOpPayload implements Record {
    @Override public final String serialize() {
        return "";
    }

    @Override public final void deserialize(final List fields) {
    }
}
