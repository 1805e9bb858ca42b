/*
 * Carries a long tick that can be set or parsed from index 1. It is serialized as decimal text and
 * reported by getValue.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class TickRecord implements ValuedRecord {
	
	@Override
	public String serialize() {
		return String.valueOf(tick);
	}

	@Override
	public void deserialize(List<String> values) {
		tick = Long.parseLong(values.get(1));
	}
	
	@Override
	public long getValue() {
		return tick;
	}
	
	public void setTick(long tick) {
		this.tick = tick;
	}

	private long tick;
}
