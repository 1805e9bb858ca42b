package com.galsabex.cosmonauts.a.protocol;

import java.util.List;

/**
 * One player's setup: crew, ship and map ordinals, weapon and item ordinal lists ("a,b," or
 * "none"), player name, skin ordinal and game id, joined by ':' in that order. getValue returns
 * the game id, which routes the GAME message.
 */
public class GameSetupMessage implements ValuedRecord {
	
	public GameSetupMessage() {
	}
	
	public void set(String classCode, String typeCode, String mapCode, String boardCodes, String slotCodes, String playerName, String skinCode, long gameId) {
		this.classCode = classCode;
		this.typeCode = typeCode;
		this.mapCode = mapCode;
		this.boardCodes = boardCodes;
		this.slotCodes = slotCodes;
		this.playerName = playerName;
		this.skinCode = skinCode;
		this.gameId = gameId;
	}

	@Override
	public String serialize() {
		return classCode + ":" + typeCode + ":" + mapCode + ":" + boardCodes + ":" + slotCodes + ":" + playerName + ":" + skinCode + ":" + gameId;
	}

	@Override
	public void deserialize(List<String> records) {
		// Index 0 is not read; the eight fields are at 1 to 8, in serialize's order.
		classCode = records.get(1);
		typeCode = records.get(2);
		mapCode = records.get(3);
		boardCodes = records.get(4);
		slotCodes = records.get(5);
		playerName = records.get(6);
		skinCode = records.get(7);
		// gameId must be a decimal long, or parseLong throws NumberFormatException.
		gameId = Long.parseLong(records.get(8));
	}
	
	@Override
	public long getValue() {
		return gameId;
	}
	
	public String getClassCode() {
		return classCode;
	}
	
	public String getTypeCode() {
		return typeCode;
	}
	
	public String[] getBoardCodes() {
		// Trailing empty parts are dropped, so "a,b," gives {"a", "b"}. An empty string gives
		// {""}, unlike getSlotCodes, which gives no codes for it.
		return boardCodes.split(",");
	}
	
	/**
	 * "none" (no item array) and an empty list both give no codes.
	 */
	public String[] getSlotCodes() {
		if (slotCodes.equals("none") || slotCodes.length() == 0) {
			return new String[0];
		}
		return slotCodes.split(",");
	}
	
	/**
	 * The player name that the board is set up with.
	 */
	public String getBoardTimestamp() {
		return playerName;
	}
	
	/**
	 * The skin ordinal, which the receiver takes as the ship's tier; the map itself follows from
	 * the game's seed, so the map field is not read back.
	 */
	public String getMapType() {
		return skinCode;
	}

	private String classCode, typeCode, mapCode, boardCodes, slotCodes, playerName, skinCode;
	private long gameId;
}
