/*
 * Holds five profile strings written as "name:email:phone:city:country" and read from indices 1 to
 * 5.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class ProfileRecord implements Record {
	
	@Override
	public String serialize() {
		return name + ":" + email + ":" + phone + ":" + city + ":" + country;
	}

	@Override
	public void deserialize(List<String> records) {
		// A shorter list sets the fields up to the missing index and keeps the earlier values for
		// the rest.
		try {
			name = records.get(1);
			email = records.get(2);
			phone = records.get(3);
			city = records.get(4);
			country = records.get(5);
		}
		catch (IndexOutOfBoundsException exc) {
			// missing fields keep their previous values
		}		
	}
	
	private String name, email, phone, city, country;
}
