/*
 * Carries one long value, either set directly or parsed from index 1, and serializes it as decimal
 * text.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class LongValueRecord implements Record {
	
	@Override
	public String serialize() {
		return String.valueOf(value);
	}

	@Override
	public void deserialize(List<String> values) {
		value = Long.parseLong(values.get(1));
	}
	
	public void setValue(long value) {
		this.value = value;
	}

	private long value;
}
