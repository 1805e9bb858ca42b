/*
 * Pairs a timestamp with an int level as "timestamp:level", read from indices 1 and 2. getValue
 * reports the timestamp and getLevel the level.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class TimedIntRecord implements ValuedRecord {
	
	@Override
	public String serialize() {
		return timestamp + ":" + level;
	}

	@Override
	public void deserialize(List<String> values) {
		timestamp = Long.parseLong(values.get(1));
		level = Integer.parseInt(values.get(2));
	}
	
	@Override
	public long getValue() {
		return timestamp;
	}
	
	public int getLevel() {
		return level;
	}

	private long timestamp;
	private int level;
}
