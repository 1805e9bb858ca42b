/*
 * Describes a connection request written as "sessionId:connectTypeOrdinal:gameTypeOrdinal". The
 * game type stays GT_CHALLENGE until deserialize replaces it.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class ConnectRecord implements Record {

	@Override
	public String serialize() {
		return sessionId + ":" + connectType.ordinal() + ":" + gameType.ordinal();
	}

	@Override
	public void deserialize(List<String> values) {
		sessionId = Long.parseLong(values.get(1));
		// Ordinals index each enum's values(). With two ConnectType constants, an input of 2
		// throws ArrayIndexOutOfBoundsException.
		connectType = ConnectType.values()[Integer.parseInt(values.get(2))];
		gameType = GameType.values()[Integer.parseInt(values.get(3))];
	}
	
	private GameType gameType = GameType.GT_CHALLENGE;
	private ConnectType connectType;
	private long sessionId;
}
