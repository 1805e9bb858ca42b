/*
 * A serializable holder for a named room. It keeps an initially empty LinkedList of entries and a
 * reference to the SubscriptionList passed at construction.
 */
package com.galsabex.cosmonauts.net2;

import java.io.Serializable;
import java.util.LinkedList;

public final class RoomState implements Serializable {
	
	private SubscriptionList owner;
	
	public LinkedList entries;
	public String name;

	public RoomState(final SubscriptionList owner, final String name) {
		this.owner = owner;
		this.name = name;
		this.entries = new LinkedList();
	}

}
