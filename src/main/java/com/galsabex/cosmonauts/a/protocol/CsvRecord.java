/*
 * Holds one raw comma-separated string and splits it only when getValues is called.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.LinkedList;
import java.util.List;

public final class CsvRecord implements Record {
	
	@Override
	public String serialize() {
		return csv;
	}

	@Override
	public void deserialize(List<String> values) {
		// A list with nothing beyond index 0 stores an empty string, which getValues then returns
		// as one empty element.
		if (values.size() > 1)
			csv = values.get(1);
		else
			csv = "";
	}
	
	public List<String> getValues() {
		List<String> values = new LinkedList<String>();
		for (String value: csv.split(","))
			values.add(value);
		return values;
	}

	private String csv;
}
