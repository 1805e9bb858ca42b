/*
 * Holds tags written with a comma after each one, so [a, b] becomes "a,b,".
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.ArrayList;
import java.util.List;

public final class TagListRecord implements Record {
	
	@Override
	public String serialize() {
		String serialized = "";
		for (String tag: tags)
			serialized += tag + ",";
		return serialized;
	}

	@Override
	public void deserialize(List<String> values) {
		String serializedTags = values.get(1);
		tags = new ArrayList<String>();
		// Split drops the trailing empty piece, but an empty field still gives one empty tag.
		for (String tag: serializedTags.split(","))
			tags.add(tag);
	}
	
	private List<String> tags;
}
