/*
 * When the random balancer finishes, installs a ServerLink for the chosen host on the owner if a
 * host was chosen, then always calls owner.onConnect.
 */
package com.galsabex.cosmonauts.net2;

import com.galsabex.cosmonauts.loadbalancer.RandomLoadBalancer;

final class ConnectTask extends RandomLoadBalancer {	
	
	private ConnectionManager owner;

	ConnectTask(ConnectionManager owner) {

		super();
		
		this.owner = owner;
	}
	
	
	@Override
	public final void finish() {
		
		if (this.getHost() != null) {
		
			owner.serverLink = new ServerLink(getHost());
		}
		
		owner.onConnect();				
	}
}
