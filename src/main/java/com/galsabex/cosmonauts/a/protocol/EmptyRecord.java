/*
 * Carries no data: it serializes to an empty string and ignores any input.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class EmptyRecord implements Record {
	
	public EmptyRecord() {
		// EMPTY
	}

	@Override
	public String serialize() {
		return "";
	}

	@Override
	public void deserialize(List<String> values) {
		// EMPTY
	}
}
