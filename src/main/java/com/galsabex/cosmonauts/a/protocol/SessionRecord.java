package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

/**
 * Session header followed by a nested entry record.
 */
public final class SessionRecord implements ValuedRecord {
	
	@Override
	public String serialize() {
		return timestamp + ":" + version + ":" + host + ":" + region + ":" + locale + ":" + profile.serialize();
	}

	@Override
	public void deserialize(List<String> records) {
		timestamp = Long.parseLong(records.get(1));
		version = Integer.parseInt(records.get(2));
		host = records.get(3);
		region = records.get(4);
		locale = records.get(5);
		// The nested record reads from index 1 of this sublist, so its first field is index 6 of
		// the full list, the first one after locale.
		profile.deserialize(records.subList(5, records.size()));
	}
	
	@Override
	public long getValue() {
		return timestamp;
	}

	private long timestamp;
	private int version;
	private String host, region, locale;
	private ServerEntryRecord profile = new ServerEntryRecord();
}
