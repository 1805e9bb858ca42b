package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

/**
 * A challenge waiting for this player: game id, challenger's name, the challenge server's host
 * and the game's seed, joined by ':' in that order.
 */
public final class PendingChallengeMessage implements Record {

	@Override
	public String serialize() {
		return token + ":" + sessionId + ":" + opponentName + ":" + expiry;
	}

	@Override
	public void deserialize(List<String> records) {
		// Index 0 is not read; fields 1 to 4 are game id, name, host and seed, in serialize's
		// order.
		token = Long.parseLong(records.get(1));
		sessionId = records.get(2);
		opponentName = records.get(3);
		expiry = Long.parseLong(records.get(4));
	}
	
	/**
	 * The game id.
	 */
	public long getToken() {
		return token;
	}
	
	/**
	 * The challenger's name.
	 */
	public String getSessionId() {
		return sessionId;
	}
	
	/**
	 * The host of the challenge server that holds the game.
	 */
	public String getOpponentName() {
		return opponentName;
	}
	
	/**
	 * The game's seed.
	 */
	public long getExpiry() {
		return expiry;
	}

	private long token, expiry;
	private String sessionId, opponentName;
}
