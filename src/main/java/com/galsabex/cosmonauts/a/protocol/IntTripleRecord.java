/*
 * Holds three ints written as "first:second:third" and read from indices 1 to 3.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class IntTripleRecord implements Record {

	@Override
	public String serialize() {
		return first + ":" + second + ":" + third;
	}

	@Override
	public void deserialize(List<String> values) {
		first = Integer.parseInt(values.get(1));
		second = Integer.parseInt(values.get(2));
		third = Integer.parseInt(values.get(3));
	}
	
	/**
	 * Grid x, grid y and depth fill the fields in that order, so setValues(3, 4, 1) serializes as
	 * "3:4:1".
	 */
	public void setValues(int gridX, int gridY, int depth) {
		first = gridX;
		second = gridY;
		third = depth;
	}

	private int first, second, third;
}
