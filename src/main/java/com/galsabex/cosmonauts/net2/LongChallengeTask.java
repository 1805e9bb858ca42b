/*
 * Once the challenge balancer picks a host, finish reuses or creates the ChallengeSession for it,
 * records it in the owner's server list and player map, sends the challenge by numeric id, and
 * reports back through challengeCreated.
 */
package com.galsabex.cosmonauts.net2;

import com.galsabex.cosmonauts.GameSession;
import com.galsabex.cosmonauts.a.protocol.GameType;
import com.galsabex.cosmonauts.loadbalancer.ChallengeLoadBalancer;

final class LongChallengeTask extends ChallengeLoadBalancer {
	
	private final GameSession player;
	
	private final long challengeId;
	
	private ConnectionManager owner;
	
	LongChallengeTask(ConnectionManager owner, GameSession player, long gameId) {

		super();
		
		this.owner = owner;

		this.player = player;
		
		challengeId = gameId;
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
		
		// Sessions compare by identity, since neither session class defines equals, so a fresh
		// session is always added and saved, while a found one is added only if missing.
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
		
		// This waits up to 60 seconds for authentication, so finish holds its thread until then.
		gameSession.removeChallengeGame(challengeId);
		
		owner.challengeCreated();
	}
}
