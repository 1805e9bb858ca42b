/*
 * Carries one text string, read from index 1 and serialized unchanged. It has no accessor.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class TextRecord implements Record {

	@Override
	public String serialize() {
		return text;
	}

	@Override
	public void deserialize(List<String> deserializeText) {
		text = deserializeText.get(1);
	}
	
	private String text;
}
