/*
 * A game-domain message queue tagged with one game id, so the dispatcher can find it by that id.
 */
package com.galsabex.cosmonauts.net;

public final class GameMessageQueue extends MessageQueue {
	private long gameId;
	
	public GameMessageQueue(long gameId) {
		super(MessageDomain.MD_GAME);
		this.gameId = gameId;
	}
	
	public long getGameId() {
		return gameId;
	}
}
