/*
 * Server connection for the load balancer that gets the Android connectivity service from the
 * static Triton activity when built and does nothing when the connection is lost.
 */
package com.galsabex.cosmonauts.loadbalancer;

import android.content.Context;
import android.net.ConnectivityManager;

import com.galsabex.cosmonauts.Triton;
import com.galsabex.cosmonauts.connection.ServerConnection;

public final class NetworkMonitor
extends
	ServerConnection
{
    /*----- Methods -----*/
    public NetworkMonitor()
    {
        connectivityManager = (ConnectivityManager) Triton.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
    
    @Override protected final void onConnectionLost() {}
}
