/*
 * Holds an integer-to-integer map sent as 'key,value' pairs, each ended by ':', so each pair lands
 * in its own field once the line is split on ':'. deserialize rebuilds the map from field index 1
 * onward, e.g. {3=10, 7=2} may go out as '3,10:7,2:'.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ScoreTable implements Record {
    private Map entries;

    @Override public final String serialize() {
        String buffer = "";
        final Iterator iterator = entries.keySet().iterator();
        while (iterator.hasNext()) {
            final Object key = iterator.next();
            buffer += String.valueOf (key) + ',' + String.valueOf (entries.get (key)) + ':';
        }
        return buffer;
    }

    @Override public final void deserialize(final List fields) {
        entries = new HashMap();
        for (int i = 1; i < fields.size(); ++i) {
            try {
                final String[] pair = ((String)fields.get (i)).split (",");
                // A field with no comma fails on pair[1] and is skipped. Non-numeric text throws
                // NumberFormatException, which is not caught here.
                entries.put (Integer.valueOf (pair[0]), Integer.valueOf (pair[1]));
            } catch (IndexOutOfBoundsException exc) {
                // ignore
            } catch (NullPointerException exc) {
                // ignore
            }
        }
    }

    public final Map getEntries() {
        return entries;
    }
}
