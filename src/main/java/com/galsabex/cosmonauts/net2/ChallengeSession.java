/*
 * Runs a ServerSession for challenge games: challenges go out by username or by numeric id once
 * the session has authenticated, and a new-challenge notification from the server is bound to a
 * free local game. processNextMessage lets ServerSession handle its own notifications first, then
 * marks the session authenticated on an authentication notice and swallows that notice by
 * returning null. Challenge games live in the inherited gameStates map, keyed by GameSession, each
 * with a ServerConnection that shares the message queue's socket.
 */
package com.galsabex.cosmonauts.net2;

import com.galsabex.cosmonauts.GameSession;
import com.galsabex.cosmonauts.GameSurfaceView;
import com.galsabex.cosmonauts.ItemRegistry;
import com.galsabex.cosmonauts.a.protocol.GameType;
import com.galsabex.cosmonauts.handler.notification.GameStartMessage;
import com.galsabex.cosmonauts.handler.notification.Notification2;

public final class ChallengeSession extends ServerSession {

	public ChallengeSession(String host) {

		super(host);		
	}
	
	/**
	 * Builds a ServerConnection on the queue's shared socket and sends the timed state with the
	 * server's game id, slot and opponent. It then files the game under the gameStates lock, which
	 * update also takes while it walks the map.
	 */
	public final void addChallengeGame(GameSession game, long id, int slot, long opponent) {
		
		ServerConnection connection  = new ServerConnection(game, messageQueue.getConnection());
		connection.sendTimed(game, id, slot, opponent);
		
		game.setConnection(GameType.GT_CHALLENGE);
		
		synchronized(gameStates) {
		
			gameStates.put(game, connection);
		}
	}
	
	public final void removeChallengePlayer(String username) {
		
		awaitAuthentication();
		messageQueue.sendChallengeByUsername(username);
	}
	
	public final void removeChallengeGame(long id) {
		
		awaitAuthentication();
		messageQueue.sendChallengeByFacebook(id);
	}
	
	/**
	 * A new session connects and logs in on the client thread; a challenge waits for that (up to
	 * the balancer's 60 seconds), since an unconnected session drops what it is sent.
	 */
	private void awaitAuthentication() {
		
		// Each pass sleeps 100 ms, so 600 passes bound the wait. The loop ends the same way on
		// success or on timeout, and an interrupt is swallowed and the wait goes on, so callers
		// send either way.
		for (int i = 0; i < 600 && !isAuthenticated(); i++) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
			}
		}
	}
	
	@Override 
	public final Notification2 processNextMessage() {
		
		Notification2 processed = super.processNextMessage();
		if (processed != null) {
			
			switch (processed.getType()) {
			
			case NTT_NEWCHALLENGEGAME: {
				
				GameStartMessage gameStart = (GameStartMessage) processed;
										
				// getFirstUnfinishedPlayer returns null when no game is free; the challenge is then
				// dropped, as on the lost-game path.
				GameSession gameSession = ItemRegistry.cacheStore.getFirstUnfinishedPlayer();
				
				if (gameSession != null) {
					addChallengeGame(gameSession, gameStart.getGameId(), gameStart.getSlot(), gameStart.getOpponentId());
					
					GameSurfaceView.clearBoard(gameSession);
				}
			}
				break;
				
			case NTT_AUTHENTICATION: {
				
				markAuthenticated();
				
				processed = null;
			}
				break;
								
			}
		}
		
		return processed;
	}

	/**
	 * Matches id against each game's getTimestamp, the same value ServerSession compares with
	 * server game ids, scanning gameStates under its lock.
	 */
	public final boolean containsPlayer(long id) {
		
		synchronized(gameStates) {
						
			for(Object o : gameStates.keySet()) {
				
				GameSession gameSession = (GameSession)o;
				
				if (gameSession.getTimestamp() == id) {
					
					return true;
				}
			}
		}
		
		return false;
	}
}
