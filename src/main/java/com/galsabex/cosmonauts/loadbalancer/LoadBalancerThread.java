package com.galsabex.cosmonauts.loadbalancer;

public final class LoadBalancerThread extends Thread {

	public LoadBalancerThread(LoadBalancerTask task)
	{
		super();
		setName("Load Balancer Thread");
		this.task = task;
	}

    /*----- Members -----*/
    /** The actual client implementation that the load balancer is
     * being run for. */
    private LoadBalancerTask task;

    /*----- Methods -----*/
    @Override
    public final void run()
    {
    	// runBalancing always sets done, so this loop makes exactly one pass.
    	while (!task.isDone())
    	{
    		task.runBalancing();
    	}
    }
}
