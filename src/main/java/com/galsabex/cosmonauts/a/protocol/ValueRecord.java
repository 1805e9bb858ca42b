/*
 * Carries one string value, read from index 1 and returned unchanged by both serialize and
 * getValue.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class ValueRecord implements Record {
	
	@Override
	public String serialize() {
		return value;
	}

	@Override
	public void deserialize(List<String> values) {
		value = values.get(1);
	}
	
	public String getValue() {
		return value;
	}

	private String value;
}
