/*
 * Carries one long, read from index 1 and written as decimal text.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class BoxedLongRecord implements Record {
	
	@Override
	public String serialize() {
		return String.valueOf(number);
	}

	@Override
	public void deserialize(List<String> values) {
		number = Long.valueOf(values.get(1));
	}
	
	/**
	 * The boxed argument is unboxed on assignment, so passing null throws NullPointerException.
	 */
	public void setNumber(Long number) {
		this.number = number;
	}

	private long number;
}
