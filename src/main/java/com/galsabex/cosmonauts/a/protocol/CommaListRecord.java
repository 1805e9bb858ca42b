/*
 * Holds a list of strings written with a comma after every item, so [a, b] becomes "a,b,".
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.ArrayList;
import java.util.List;

public final class CommaListRecord implements Record {
	
	@Override
	public String serialize() {
		String serialized = "";
		for (String item: items)
			serialized += item + ",";
		return serialized;
	}

	@Override
	public void deserialize(List<String> values) {
		String serializedItems = values.get(1);
		items = new ArrayList<String>();
		// An empty field gives an empty list. Otherwise split drops the trailing empty piece, so
		// "a,b," reads back as [a, b].
		if (serializedItems.isEmpty())
			return;
		for (String item: serializedItems.split(","))
			items.add(item);
	}
	
	public List<String> getItems() {
		return items;
	}
	
	private List<String> items;
}
