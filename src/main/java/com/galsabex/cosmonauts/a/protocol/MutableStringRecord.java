/*
 * Carries one text value that is set directly or read from index 1, and serializes it unchanged.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class MutableStringRecord implements Record {
	
	@Override
	public String serialize() {
		return text;
	}

	@Override
	public void deserialize(List<String> values) {
		text = values.get(1);
	}
	
	public void setText(String text) {
		this.text = text;
	}

	private String text;
}
