/*
 * Carries one timestamp, parsed from index 1 and written as decimal text. getValue also reports
 * it.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class SimpleTimedRecord implements ValuedRecord {
	
	@Override
	public String serialize() {
		return String.valueOf(timestamp);
	}

	@Override
	public void deserialize(List<String> values) {
		timestamp = Long.parseLong(values.get(1));
	}
	
	@Override
	public long getValue() {
		return timestamp;
	}

	private long timestamp;
}
