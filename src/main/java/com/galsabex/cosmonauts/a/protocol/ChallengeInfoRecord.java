/*
 * Holds challenge timing, attempt count, game type and payload, written as
 * "timestamp:expiry:attempts:gameOrdinal:payload" and read back from indices 1 to 5.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class ChallengeInfoRecord implements Record {

	@Override
	public String serialize() {
		return timestamp + ":" + expiry + ":" + attempts + ":" + gameType.ordinal() + ":" + payload;
	}

	@Override
	public void deserialize(List<String> records) {
		timestamp = Long.valueOf(records.get(1));
		expiry = Long.valueOf(records.get(2));		
		attempts = Integer.valueOf(records.get(3));
		// The number indexes GameType.values(), so an out-of-range ordinal throws
		// ArrayIndexOutOfBoundsException. A missing index or non-numeric text also throws, and any
		// fields read before that stay set.
		gameType = GameType.values()[Integer.valueOf(records.get(4))];
		payload = records.get(5);		
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public int getAttempts() {
		return attempts;
	}
	
	public long getExpiry() {
		return expiry;
	}
	
	public GameType getGameType() {
		return gameType;
	}
	
	public String getPayload() {
		return payload;
	}
	
	private long timestamp;
	private int attempts;
	private GameType gameType;
	private long expiry;
	private String payload;
}
