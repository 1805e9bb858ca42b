/*
 * Holds one static BillingObserver and forwards each billing event to it; while no handler is set,
 * every notify call drops its event. setHandler replaces any earlier handler, and clearHandler
 * stops delivery.
 */
package com.galsabex.billing;

import android.app.PendingIntent;
import android.content.Intent;

public class BillingResponses
{
	static BillingObserver responseHandler;

	public static synchronized void setHandler(BillingObserver handler)
	{
		responseHandler = handler;
	}
	
	public static synchronized void clearHandler()
	{
		responseHandler = null;
	}
	
	/**
	 * Passes the support check result on as onBillingSupported.
	 */
	public static void notifyLoginResult(boolean result)
	{
		if(responseHandler != null)
			responseHandler.onBillingSupported(result);
	}

	public static void notifyPendingIntent(PendingIntent pendingIntent, Intent intent)
	{
		if(responseHandler != null)
			responseHandler.onPendingIntent(pendingIntent, intent);
	}

	public static void notifyResult(PurchaseResult result, ResponseCode responseCode)
	{
		if(responseHandler != null)
			responseHandler.onPurchaseResult(result, responseCode);
	}
	
	public static void notifyResponseCode(ResponseCode responseCode)
	{
		if(responseHandler != null)
			responseHandler.onResponseCode(responseCode);
	}
}
