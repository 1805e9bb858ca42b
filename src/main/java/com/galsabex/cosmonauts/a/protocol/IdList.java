/*
 * Holds a list of Long ids sent as one comma-joined field. deserialize splits field 1 on commas.
 * With only one field it sets the list to null, so getIds can return null.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.ArrayList;
import java.util.List;

public final class IdList implements Record {
    private ArrayList ids;

    @Override public final String serialize() {
        final List list = ids;
        String buffer = "";
        final int size = list.size ();
        for (int i = 0; i < size; ++i) {
            // Every id is followed by a comma, so 1, 2, 3 becomes '1,2,3,'. When it is read back,
            // String.split drops the trailing empty part.
            buffer += String.valueOf (((Long)list.get (i)).longValue ()) + ',';
        }
        return buffer;
    }

    @Override public final void deserialize(final List fields) {
        if (fields.size () > 1) {
            final String string = (String)fields.get (1);
            final ArrayList list = new ArrayList();
            final String[] parts = string.split (",");
            final int n = parts.length;
            for (int i = 0; i < n; ++i) {
                final String idStr = parts[i];
                list.add (Long.valueOf (idStr));
            }
            ids = list;
        } else {
            ids = null;
        }
    }

    public final ArrayList getIds() {
        return ids;
    }
}
