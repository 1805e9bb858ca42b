/*
 * Serializable list of RoomState entries, each a username with a list of game timestamps that
 * ServerSession.registerPlayers fills.
 */
package com.galsabex.cosmonauts.net2;

import java.io.Serializable;
import java.util.LinkedList;

public final class SubscriptionList implements Serializable {
	
	private LinkedList entries;
	
	public SubscriptionList () {
		
		entries = new LinkedList();
	}
	
	public final void addEntry(String username) {
		
		// There is no duplicate check; addValueToEntry appends to every entry with the name and
		// ignores unknown names.
		entries.add(new RoomState(this, username));
	}
	
	public final void addValueToEntry(String username, long timestamp) {
		
		for (Object n : entries) {
			
			RoomState entry = (RoomState)n;
		
			if (username.equals(entry.name)) {
				
				entry.entries.add(timestamp);
			}
		}
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public final LinkedList getEntries() {
		
		return entries;
	}

	public final boolean containsEntry(String username) {
		
		for (Object n : entries) {
			
			RoomState entry = (RoomState)n;
		
			if (entry.name.equals(username)) {
				
				return true;
			}
		}
		
		return false;
	}
}
