/*
 * Extends the game setup message with an int priority, which serialize appends after the
 * superclass's output.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class RankedRecord extends GameSetupMessage {
	
	public RankedRecord() {
		super();
	}
	
	public int getPriority() {
		return priority;
	}

	@Override
	public String serialize() {
		return super.serialize() + ":" + priority;
	}

	@Override
	public void deserialize(List<String> records) {
		super.deserialize(records);
		// Priority is read from index 9 after the superclass has read its own fields.
		priority = Integer.valueOf(records.get(9));
	}

	private int priority;
}
