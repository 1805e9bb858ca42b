/*
 * Carries one primitive long, parsed from index 1 and written as decimal text. Non-numeric input
 * throws NumberFormatException.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class LongRecord implements Record {
	
	@Override
	public String serialize() {
		return String.valueOf(number);
	}

	@Override
	public void deserialize(List<String> values) {
		number = Long.parseLong(values.get(1));
	}
	
	public void setNumber(long number) {
		this.number = number;
	}

	private long number;
}
