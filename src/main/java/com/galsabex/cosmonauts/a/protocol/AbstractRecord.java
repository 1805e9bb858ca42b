package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

/**
 * Timestamp and level, joined as "timestamp:level". Subclasses add what they report.
 */
public class AbstractRecord implements Record {
	
	@Override
	public String serialize() {
		return timestamp + ":" + level;
	}

	@Override
	public void deserialize(List<String> values) {
		// Index 0 is not read; the two fields are at 1 and 2, in serialize's order.
		timestamp = Long.parseLong(values.get(1));
		level = Integer.parseInt(values.get(2));
	}

	private long timestamp;
	private int level;
}
