/*
 * Carries no data. Serialize returns null rather than text, and deserialize ignores its input.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class NullValueRecord implements Record {
	
	public NullValueRecord() {
		// EMPTY
	}

	@Override
	public String serialize() {
		return null;
	}

	@Override
	public void deserialize(List<String> values) {
		// EMPTY
	}
}
