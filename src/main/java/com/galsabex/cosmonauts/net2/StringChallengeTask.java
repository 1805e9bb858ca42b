/*
 * Follows the same flow as the id-based challenge task but sends the challenge by username string.
 * finish takes the balancer's host and reuses or creates its ChallengeSession. It then records
 * that session in the owner's server list and player map, sends the challenge, and calls
 * challengeCreated.
 */
package com.galsabex.cosmonauts.net2;

import com.galsabex.cosmonauts.GameSession;
import com.galsabex.cosmonauts.a.protocol.GameType;
import com.galsabex.cosmonauts.loadbalancer.ChallengeLoadBalancer;

final class StringChallengeTask extends ChallengeLoadBalancer {
	
	private final GameSession player;
	
	private final String challenge;
	
	private ConnectionManager owner;
	
	StringChallengeTask(ConnectionManager owner, GameSession player, String challengeString) {
		
		super();
		
		this.owner = owner;
		
		this.player = player;
		
		challenge = challengeString;
	}
	
	@Override
	public final void finish() {
		
		String host = this.getHost();
				
		player.setConnection(GameType.GT_CHALLENGE);
		
		ChallengeSession gameSession = owner.findServerByName(host);
		
		if (gameSession == null)
		{
			gameSession = new ChallengeSession(host);
		}
		
		// Identity comparison, since neither session class defines equals, so a fresh session is
		// always listed and the list saved.
		synchronized(owner.serverList)
		{
			if (!owner.serverList.contains(gameSession))
			{
				owner.serverList.add(gameSession);
				owner.setListDirty();
				owner.saveServerList();
			}
		}
				
		synchronized(owner.peerByConnection) {
			
			owner.peerByConnection.put(player, gameSession);
		}
		
		// Blocks for up to 60 seconds while the session authenticates.
		gameSession.removeChallengePlayer(challenge);
		
		owner.challengeCreated();
	}
}
