/*
 * Pairs a name with a long amount, written as "name:amount" and read from indices 1 and 2. Only
 * the name has a getter.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class NamedLongRecord implements Record {

	@Override
	public String serialize() {
		return name + ':' + amount;
	}

	@Override
	public void deserialize(List<String> records) {
		name = records.get(1);
		amount = Long.parseLong(records.get(2));
	}
	
	public String getName() {
		return name;
	}

	private String name;
	private long amount;
}
