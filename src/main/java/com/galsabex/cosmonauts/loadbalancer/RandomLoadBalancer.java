/*
 * Asks the load balancer for a random server and keeps the assigned host, read from the token of
 * the assignment message. The base runBalancing sends the request once, then calls
 * handleAssignment after each readResponses until an assignment arrives or 60 seconds pass.
 */
package com.galsabex.cosmonauts.loadbalancer;

import com.galsabex.cosmonauts.net.MessageDomain;
import com.galsabex.cosmonauts.net.MessageType;
import com.galsabex.cosmonauts.net.TypedMessage;
import com.galsabex.cosmonauts.a.protocol.PlaceholderRecord;
import com.galsabex.cosmonauts.a.protocol.TokenRecord;

public abstract class RandomLoadBalancer extends LoadBalancerTask {

	public RandomLoadBalancer()
	{
		super();
	}

    /** Request a server.
     */
	@Override
	protected final void requestServer() {
		PlaceholderRecord palceholder_record = new PlaceholderRecord();
		TypedMessage tm = new TypedMessage(MessageType.MT_RANDOMSERVERREQUEST, palceholder_record);
    	connectivity.sendDirect(tm);
	}

	@Override
	protected final void handleAssignment() {
		// A null response leaves assignmentReceived unset, so the base loop polls again; other
		// message types are ignored.
		TypedMessage tm = connectivity.getResponse(MessageDomain.MD_LOADBALANCER);

    	if (tm != null)
    	{
    		switch(tm.getType())
        	{
	    		case MT_RANDOMSERVERASSIGNMESSAGE:
		    	{
		    		TokenRecord random_server_assign_message = (TokenRecord) tm.getMessage();
		    		host = random_server_assign_message.getToken();
		    		// Stops polling; host stays null if the timeout is hit first.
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
