/*
 * Pairs a name with a boolean, written as 'name:flag' and read from field indexes 1 and 2. Any
 * text other than 'true', in any letter case, reads as false.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class NamedFlag implements Record {
    private String name;
    private boolean flag;

    @Override public final String serialize() {
        return name + ':' + flag;
    }

    @Override public final void deserialize(final List fields) {
        name = (String)fields.get (1);
        flag = Boolean.parseBoolean ((String)fields.get (2));
    }

    public final String getName() {
        return name;
    }

    public final boolean isFlag() {
        return flag;
    }
}
