package com.galsabex.cosmonauts.loadbalancer;

import com.galsabex.cosmonauts.net.MessageDomain;

/**
 * Runs one server request over a fresh connection and waits for an assignment for up to 60 seconds
 * from construction.
 */
public abstract class LoadBalancerTask
{
	public LoadBalancerTask()
	{
		startTime = System.currentTimeMillis();
		currentTime = startTime;

		// The constructor clears stale load balancer replies so an earlier answer cannot satisfy
		// this request.
		connectivity = new NetworkMonitor();
		// clear out any old messages that may be queued
		connectivity.clearResponse(MessageDomain.MD_LOADBALANCER);
	}

    /** Request a server.
     */
    protected abstract void requestServer();

    /** Handle a server assignment. This needs to set a flag when
     * an assignment has been received.
     */
    protected abstract void handleAssignment();

    /** Additional actions that need to be taken after the load
     * balancer completes.
     */
    public abstract void finish();

	/** The socket address we request the server on; the system property cosmonauts.server
	 * replaces the host. */
	private final String serverHost = System.getProperty("cosmonauts.server", "203.0.113.10");
	private final int serverPort = 36024;

	/** Holds the current time at the start of load balancing. */
	private long startTime;

	/** Holds the current time checked while requesting servers. */
	private long currentTime;

	/** The network interface to use to comfirm data is being sent. */
    protected NetworkMonitor connectivity;

    /** A flag to stop processing when an assignment is received. */
	protected boolean assignmentReceived = false;

	/** A flag to stop processing when the the timeout count is
	 * exceeded.
	 */
	private boolean done = false;

	public final boolean isDone()
	{
		return done;
	}

	/**
	 * The timeout counts from construction, not from this call, so time spent before running
	 * shortens the wait.
	 */
	public final void runBalancing()
	{
			System.out.println("Starting LBT run");
            connectivity.connect(serverHost, serverPort);
            if (connectivity.isConnected())
            {
            	try {
            		requestServer();
            	}
            	catch (NullPointerException e){
            		System.out.println("NPE in load balancer, abort.");
            		assignmentReceived = true;
            	}
        		// This is a busy loop with no sleep; it spins until a reply arrives or 60000 ms
        		// pass.
        		while (!assignmentReceived && !done){
        			currentTime = System.currentTimeMillis();
        			// loop until server assignment arrives or until timeout expires
        			if (currentTime - startTime <= 60000L)
        			{
        				// read all the responses, looking for arriving server assignment
        				connectivity.readResponses();
        				handleAssignment();
        			}
        			else
        			{
        				// timeout counter has been exceeded, abort server request processing
        				done = true;
        			}
        		}
        		// finish runs after both success and timeout, so implementations must check for a
        		// missing host.
        		finish();
            }
        	// This is also set when the connection fails, so callers never retry the same task.
        	done = true;
    }
}
