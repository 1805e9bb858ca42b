package com.galsabex.billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * One request to the market's billing service. BillingService runs it once the market service is
 * bound and, when the market gives it a request ID, keeps it until the market's RESPONSE_CODE
 * broadcast for that ID arrives and is passed to onResponse.
 */
abstract class BillingRequest
{
	private BillingService service;
	/**
	 * The start ID of the service command the request belongs to; -1 when it belongs to none.
	 */
	final int startId;

	BillingRequest(BillingService service, int startId)
	{
		this.service = service;
		this.startId = startId;
	}

	/**
	 * Sends the request to BillingService.marketService.
	 *
	 * @return the request ID the market gave, or {@link RequestIds#noRequestId}
	 */
	protected abstract long execute() throws RemoteException;

	/**
	 * Makes the bundle every billing request starts from.
	 */
	protected Bundle makeRequestBundle(String method)
	{
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", method);
		request.putInt("API_VERSION", 1);
		// service.getPackageName needs the context that BillingService.setContext attaches, so
		// requests can only be built after it.
		request.putString("PACKAGE_NAME", service.getPackageName());
		return request;
	}

	/**
	 * Reads the market's immediate answer. A request the market refused gets no RESPONSE_CODE
	 * broadcast later, so its response code is passed to onResponse at once.
	 */
	protected void handleResponse(Bundle response)
	{
		// A bundle without RESPONSE_CODE reads as 0.
		ResponseCode responseCode = ResponseCode.fromCode(response.getInt("RESPONSE_CODE"));
		// RESULT_OK waits for the RESPONSE_CODE broadcast; any other code ends the request here.
		if(responseCode != ResponseCode.RESULT_OK)
			onResponse(responseCode);
	}

	/**
	 * Called when sending failed because the market service died; it must be bound again.
	 */
	protected void onError(RemoteException e)
	{
		// Clearing the shared reference makes the next run queue its request and bind again.
		BillingService.marketService = null;
	}

	/**
	 * Called with the market's final response code for this request.
	 */
	protected void onResponse(ResponseCode responseCode)
	{
	}
}
