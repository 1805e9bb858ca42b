/*
 * Serializable pairing of a ship item type and a count, starting as ITEMEMPTY with zero; setters
 * store values unchecked.
 */
package com.galsabex.cosmonauts;

import java.io.Serializable;

public final class ItemSlot implements Serializable {
	private ShipItem type = ShipItem.ITEMEMPTY;
	private int count = 0;
	
	public final void setCount(int itemCount) {
		count = itemCount;
	}
	
	public final int getCount() {
		return count;
	}
	
	public final void setType(ShipItem itemType) {
		type = itemType;
	}
	
	public final ShipItem getType() {
		return type;
	}
}
