/*
 * Carries a long counter, read from index 1 and written as decimal text. getValue also returns it
 * as the record's value.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class CounterRecord implements ValuedRecord {
	
	@Override
	public String serialize() {
		return String.valueOf(counter);
	}

	@Override
	public void deserialize(List<String> records) {
		counter = Long.parseLong(records.get(1));
	}
	
	@Override
	public long getValue() {
		return counter;
	}
	
	public void setCounter(long counter) {
		this.counter = counter;
	}

	private long counter;
}
