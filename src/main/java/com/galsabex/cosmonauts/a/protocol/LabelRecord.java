/*
 * Carries one label string, read from index 1 and serialized unchanged. It is null before it is
 * read.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class LabelRecord implements Record {
	
	@Override
	public String serialize() {
		return label;
	}

	@Override
	public void deserialize(List<String> values) {
		label = values.get(1);
	}
	
	public String getLabel() {
		return label;
	}

	private String label;
}
