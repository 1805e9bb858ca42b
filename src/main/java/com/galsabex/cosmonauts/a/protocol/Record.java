package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

/**
 * Contract for one wire record: serialize writes its fields, deserialize reads them back from a
 * split list.
 */
public interface Record {
	
	/**Creates a serialized string from the record's data
	 * 
	 * @return a null pointer or serialized string
	 */
	String serialize();
	
	/**Extracts data from deserialized string and stores it
	 * 
	 * @param records a list of strings from the serialized content
	 */
	void deserialize(List<String> records);
}
