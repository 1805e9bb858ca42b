/*
 * Carries start time, level and end time as 'start:level:end', read from field indexes 1 to 3.
 * getValue returns the start time, which is the GAME prefix in ServerConnection.send.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class TimedStats implements ValuedRecord {
    private long endTime;
    private long startTime;
    private int level;

    @Override public final String serialize() {
        return String.valueOf (startTime) + ':' + String.valueOf (level) + ':' + String.valueOf (endTime);
    }

    @Override public final void deserialize(final List fields) {
        // Fields are read in order, so a short list keeps earlier assignments. For example, three
        // fields set start and level but leave endTime unchanged.
        try {
            startTime = Long.parseLong ((String)fields.get (1));
            level = Integer.parseInt ((String)fields.get (2));
            endTime = Long.parseLong ((String)fields.get (3));
        } catch (IndexOutOfBoundsException exc) {
            // ignore
        }
    }

    @Override public final long getValue() {
        return startTime;
    }

    public final int getLevel() {
        return level;
    }

    public final long getEndTime() {
        return endTime;
    }
}
