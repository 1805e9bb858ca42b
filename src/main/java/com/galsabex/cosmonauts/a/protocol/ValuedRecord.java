package com.galsabex.cosmonauts.a.protocol;

/**
 * A record that also exposes one numeric value for ordering or comparison.
 */
public interface ValuedRecord extends Record {
	
	/**Returns the numeric value of this record
	 * 
	 * @return the record's value
	 */
	long getValue();
}
