/*
 * Keeps one client connection to a game server, tracks login state, and maps each local
 * GameSession to the ServerConnection that syncs it. update drives a small state machine: it
 * connects while disconnected, falls back to disconnected whenever the socket drops, and once
 * authenticated restarts unconnected game links. authenticate moves the state to pending, and
 * markAuthenticated moves it on and asks for the game list. processNextMessage matches that list
 * against local games and requests the rest as lost games.
 */
package com.galsabex.cosmonauts.net2;

import com.galsabex.cosmonauts.GameSession;
import com.galsabex.cosmonauts.ItemRegistry;
import com.galsabex.cosmonauts.MultiplayerGameState;
import com.galsabex.cosmonauts.a.protocol.GameType;
import com.galsabex.cosmonauts.connection.ConnectionState;
import com.galsabex.cosmonauts.connection.LoginRequest;
import com.galsabex.cosmonauts.handler.notification.GameIdTask;
import com.galsabex.cosmonauts.handler.notification.LostGameTask;
import com.galsabex.cosmonauts.handler.notification.Notification2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class ServerSession 
{
	private final int port;
	
	/**
	 * Volatile because ChallengeSession's awaitAuthentication reads it through isAuthenticated
	 * while other calls change it.
	 */
	private volatile ConnectionState state;
	
	private String userName;	
	
	/**
	 * Raw map from GameSession to its ServerConnection; values are cast back on every lookup.
	 */
	protected HashMap gameStates;
	protected GameServerClient messageQueue;	
	
	/**
	 * Set true in the constructor and not changed in this class, so update tries to connect on
	 * every disconnected pass.
	 */
	private boolean autoLogin;
	
	public ServerSession(String userName) {
		
		port = 36021;
		// For ChallengeSession this receives the host, and update passes it to connect.
		this.userName = userName;
		
		this.messageQueue = new GameServerClient();
		this.gameStates = new HashMap();
		
		autoLogin = true;
		
		state = ConnectionState.CS_DISCONNECTED;
	}		
	
	public void update() {
				
		messageQueue.update();
		
		switch (state) {		
		
		case CS_DISCONNECTED:
			
			if (autoLogin) {
				
				messageQueue.connect(userName);
				if (messageQueue.isConnected()) {
					state = ConnectionState.CS_CONNECTED;
				}
			}
			break;
		case CS_AUTHENTICATION_PENDING:
		{
			messageQueue.update();
		}
			break;
						
		case CS_AUTHENTICATED:  
	
		{
			messageQueue.update();
		}
		break;
		
		case CS_SHUTTING_DOWN: 
		
			// Keep processing for one second before disconnecting.
			long ts = System.currentTimeMillis();
			// Loops with no sleep, so the caller's thread stays busy for the full second before
			// the disconnect.
			while (System.currentTimeMillis() - ts < 1000) {
				
				messageQueue.update();
			}
			messageQueue.disconnect();
			
			break;
		}
		
		// Runs after every state, so a dropped socket or a finished shutdown returns the state to
		// disconnected and the next update reconnects.
		if (!messageQueue.isConnected()) {
			System.out.println("Server Message Processor is not connected");
			
			state = ConnectionState.CS_DISCONNECTED;
		}
		
		if (isAuthenticated()) {
			
			synchronized(gameStates){
				
				Iterator itr = gameStates.keySet().iterator();
				Object nextKey;
				ServerConnection nextPeer;				
				// A link still unconnected is started again on each update, and one that reports
				// connected is dropped from the map. The drop goes through the iterator, which
				// avoids a ConcurrentModificationException.
				while(itr.hasNext()) {
					
					nextKey = itr.next();
					
					nextPeer = (ServerConnection)gameStates.get(nextKey); 
														
					if(!nextPeer.isConnected())
					{
						nextPeer.start();
					}
					else
					{
						itr.remove();
					}
				}
			}
		}
	}

	public void markAuthenticated() {
		
		state = ConnectionState.CS_AUTHENTICATED;
		
		// The reply arrives as NTT_GAMEIDTASK and is handled below in processNextMessage.
		messageQueue.requestGameList();
	}
	
	public Notification2 processNextMessage() {
		
		Notification2 processed = messageQueue.pollEvent();
		if (processed != null) {
			
			switch(processed.getType()) {
			
			case NTT_LOSTGAMETASK:
				
				LostGameTask lostGame = (LostGameTask) processed;
				
				 long gameId = lostGame.getGameId();
				 int slot = lostGame.getSlot();
				 long opponentId = lostGame.getOpponentId();
				 GameType result = lostGame.getResult();
				 
				 // Binds the first free local game to the server's game id, takes the reported
				 // result as its connection type and flags it to receive lost data. With no free
				 // game the notice is only passed on.
				 GameSession game = ItemRegistry.cacheStore.getFirstUnfinishedPlayer();
	             if(game != null)
	             {
	                 ServerConnection connection = new ServerConnection(game, messageQueue.getConnection());
	                 connection.sendTimed(game, gameId, slot, opponentId);

	                 game.setConnection(result);
	                 
	                 game.setMatchState(MultiplayerGameState.MGS_NEEDS_LOST_DATA);
	                 
	                 synchronized(gameStates)
	                 {
	                     gameStates.put(game, connection);
	                 }
	             }
				
				break;
				
				
			case NTT_GAMEIDTASK:				
				
				GameIdTask unclaimed = (GameIdTask)processed;
				// Example: with ids [5, 7, 9], a tracked game with timestamp 7 is reattached, then
				// cache slot 3 holding timestamp 5 is attached, and 9 goes out as a lost-game
				// request.
				List unclaimed_ids = unclaimed.getGameIds();

				for(Object o : gameStates.keySet()) {
					
					GameSession gameState = (GameSession) o;
					
					if (unclaimed_ids.contains(gameState.getTimestamp()))
					{
						
						unclaimed_ids.remove(gameState.getTimestamp());
						
						attachGame(gameState);						
					}
				}
				
				if (!unclaimed_ids.isEmpty()) {
					
					// Only cache slots 0 to 9 are checked for ids that no tracked game claimed.
					for (int i = 0; i < 10; i++) {
						
						GameSession test = ItemRegistry.cacheStore.getPlayer(i);
						
						// Boxed as Long so remove takes the Object overload and deletes the value,
						// not an index.
						final Long test_id = test.getTimestamp();

						if (unclaimed_ids.contains(test_id)) {

							unclaimed_ids.remove(test_id);
							
							long test_id_copy = test_id.longValue();							
							attachGame(test);							
						}
					}
				}
				
				if (!unclaimed_ids.isEmpty()) {
					
					while (unclaimed_ids.size() > 0) {
						
						long lostId = (Long) unclaimed_ids.get(0);
						
						messageQueue.sendLostGameRequest(lostId);
						
						// Here remove(0) is the index overload, dropping the head after each
						// request until the list is empty.
						unclaimed_ids.remove(0);						
					}	
				}			
				
				break;
			}
		}
		
		return processed;
	}
	
	/**
	 * startGame, stopGame, updateGame and setGameStage need the game already in gameStates;
	 * otherwise get returns null and the call throws NullPointerException.
	 */
	public final void startGame(GameSession gameState) {
		
		ServerConnection peer = (ServerConnection)gameStates.get(gameState);
		peer.stop();
		
	}
	
	public final void stopGame(GameSession gameState) {
		
		ServerConnection peer = (ServerConnection)gameStates.get(gameState);		
		peer.sendPriority(gameState);
	}
	
	public final void updateGame(GameSession gameState) {
		
		ServerConnection peer = (ServerConnection)gameStates.get(gameState);		
		peer.sendDeferred(gameState);
	}
	
	/**
	 * Creates at most one ServerConnection per game and reuses it on later calls; every call sends
	 * the game.
	 */
	public final void registerGame(GameSession gameState) {		
		
		ServerConnection peer = findGame(gameState);
		if (peer == null) {
		
			peer = new ServerConnection(gameState, messageQueue.getConnection());
			gameStates.put(gameState, peer);
		}
		
		peer.send(gameState);
	}
	
	private void attachGame(GameSession gameState) {
		
		ServerConnection peer = findGame(gameState);
		if (peer == null) {
		
			peer = new ServerConnection(gameState, messageQueue.getConnection());
			gameStates.put(gameState, peer);
		}
		
		peer.send(gameState);		
	}
	
	public final void setGameStage(GameSession gameState, int stage) {
		
		ServerConnection peer = (ServerConnection)gameStates.get(gameState);		
		peer.sendWithId(gameState, stage);
	}
	
	private ServerConnection findGame(GameSession gameState) {
		
		return (ServerConnection) gameStates.get(gameState);		
	}

	public final String getUserName() {
		
		return userName;
	}
	
	/**
	 * Adds the user's entry once, filled with every current game timestamp. If the entry already
	 * exists nothing is added, so games tracked later do not reach it.
	 */
	public final void registerPlayers(SubscriptionList subscriptions) {
		
		if (!subscriptions.containsEntry(userName)) {
		
			subscriptions.addEntry(userName);
			
			synchronized(gameStates){
				
				for(Object nextKey : gameStates.keySet()) {
					
					subscriptions.addValueToEntry(userName, ((GameSession)nextKey).getTimestamp());
				}
			}
		}
	}
	
	public final boolean hasGames() {
		
		return gameStates.size() > 0;
	}
	
	public final void flushQueue() {
		
		messageQueue.disconnect2();
	}
	
	/**
	 * Lets a stalled login be retried, since canAuthenticate and authenticate both refuse while
	 * pending.
	 */
	public final void clearPendingAuth() {
		
		if (state == ConnectionState.CS_AUTHENTICATION_PENDING) {
			state = ConnectionState.CS_CONNECTED;
		}
	}
	
	public final boolean isAuthenticated() {
		
		return state == ConnectionState.CS_AUTHENTICATED;
	}
	
	public final boolean canAuthenticate() {
		
		return messageQueue.isConnected() && !isAuthenticated() && 
				(state != ConnectionState.CS_AUTHENTICATION_PENDING);		
	}
	
	public final void authenticate(LoginRequest loginRequest) {
				
		// Repeat calls while pending send nothing; requireAuth true sends a new-user record, false
		// a plain login.
		if (state != ConnectionState.CS_AUTHENTICATION_PENDING) {
			
			if (!loginRequest.requireAuth) {
				messageQueue.sendAuthentication(loginRequest);
			}
			else {
				messageQueue.sendNewUser(loginRequest);
			}
			state = ConnectionState.CS_AUTHENTICATION_PENDING;
		}
	}
}
