/*
 * Carries no data: it serializes to an empty string and ignores the list passed in.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class VoidRecord implements Record {
	
	public VoidRecord() {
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
