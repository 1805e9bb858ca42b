/*
 * Sets its game type to GT_RANDOM when built. It serializes to an empty string and ignores its
 * input.
 */
package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

public final class RandomGameRecord implements Record {
	
	public RandomGameRecord() {
		gameType = GameType.GT_RANDOM;
	}

	@Override
	public String serialize() {
		return "";
	}

	@Override
	public void deserialize(List<String> values) {
		;// EMPTY
	}

	private GameType gameType;
}
