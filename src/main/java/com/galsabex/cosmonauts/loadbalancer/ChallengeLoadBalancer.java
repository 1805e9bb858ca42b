/*
 * Asks the load balancer for a challenge server and keeps the host it assigns.
 * LoadBalancerTask.runBalancing connects, calls requestServer once, then calls handleAssignment
 * after each readResponses until assignmentReceived is set or 60 seconds pass.
 */
package com.galsabex.cosmonauts.loadbalancer;

import com.galsabex.cosmonauts.net.MessageDomain;
import com.galsabex.cosmonauts.net.MessageType;
import com.galsabex.cosmonauts.net.TypedMessage;
import com.galsabex.cosmonauts.a.protocol.ValueRecord;
import com.galsabex.cosmonauts.a.protocol.VoidRecord;

public abstract class ChallengeLoadBalancer extends LoadBalancerTask {

	public ChallengeLoadBalancer()
	{
		super();
	}

	@Override
	protected final void requestServer() {
		VoidRecord void_record = new VoidRecord();
		TypedMessage tm = new TypedMessage(MessageType.MT_CHALLENGESERVERREQUEST, void_record);
		connectivity.sendDirect(tm);
	}

	@Override
	protected final void handleAssignment() {
    	// A null response leaves the flag unset, so the base loop simply polls again; other
    	// message types are ignored.
    	TypedMessage tm = connectivity.getResponse(MessageDomain.MD_LOADBALANCER);

    	if (tm != null)
    	{
    		switch(tm.getType())
        	{
	    		case MT_CHALLENGESERVERASSIGNMENT:
		    	{
		    		ValueRecord challenge_server_assignment = (ValueRecord) tm.getMessage();
		    		host = challenge_server_assignment.getValue();
		    		// Ends the polling loop; if the timeout ends it first, host stays null.
		    		assignmentReceived = true;
		    		break;
		    	}
	    	}
    	}
	}

	/** The last known host assigned to the client. */
	private String host;

	public final String getHost()
	{
		return host;
	}
	
}
