/*
 * Holds a server entry mostly as raw strings, written as
 * "port:ratio:matches:ping:host:tags:timestamp:slot:expiry" and read from indices 1 to 9. The
 * numeric getters parse the stored text on every call, and getValue reports the timestamp.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class ServerEntryRecord implements ValuedRecord {

	/**
	 * Sets every field except expiry, which it resets to 0. The parameters come in a different
	 * order from the serialized one.
	 */
	public void  setAll(String port, String ratio, String matches, String ping, String host, String tags, long timestamp, int slot) {
	    this.host = host;
		this.ratio = ratio;        
        this.port = port;    
        this.matches = matches;
        this.ping = ping;
        this.tags = tags;
        this.timestamp = timestamp;
        this.slot = slot;
        this.expiry = 0;
	}

	@Override
	public String serialize() {
		return port + ":" + ratio + ":" + matches + ":" + ping + ":" + host + ":" + tags + ":" + timestamp + ":" + slot + ":" + expiry;
	}

	@Override
	public void deserialize(List<String> records) {
		// A short list keeps the fields read so far. Non-numeric timestamp, slot or expiry text
		// throws NumberFormatException, which propagates to the caller.
		try {
			port = records.get(1);
			ratio = records.get(2);
			matches = records.get(3);
			ping = records.get(4);
			host = records.get(5);
			tags = records.get(6);
			timestamp = Long.parseLong(records.get(7));
			slot = Integer.parseInt(records.get(8));
			expiry = Long.parseLong(records.get(9));
		}
		catch (IndexOutOfBoundsException exc) {
			// missing fields keep their previous values
		}
	}
	
	@Override
	public long getValue() {
		return timestamp;
	}
	
	public int getPort() {
		return Integer.parseInt(port);
	}

	public float getRatio() {
		return Float.parseFloat(ratio);
	}

	public float getWeight() {
		return Float.parseFloat(matches);
	}

	public long getLastSeen() {
		return Long.parseLong(ping);
	}

	/**
	 * Tags are joined with '<', so "pvp<eu" gives [pvp, eu].
	 */
	public String[] getTags() {
		return tags.split("<");
	}

	public int getSlot() {
		return slot;
	}
	
	private String port, ratio, matches, ping, host, tags;
	private long timestamp, expiry;
	private int slot;
}
