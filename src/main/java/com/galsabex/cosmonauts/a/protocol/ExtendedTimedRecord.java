/*
 * Reports its int level, widened to long, as the ValuedRecord value.
 */
package com.galsabex.cosmonauts.a.protocol;

public final class ExtendedTimedRecord extends AbstractRecord implements ValuedRecord {
	
	@Override
	public long getValue() {
		return level;
	}
	
	private int level;
}
