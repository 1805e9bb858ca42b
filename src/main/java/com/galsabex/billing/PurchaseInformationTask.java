package com.galsabex.billing;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Asks the market for the orders behind IN_APP_NOTIFY notifications. The market answers with a
 * PURCHASE_STATE_CHANGED broadcast carrying the nonce sent here.
 */
final class PurchaseInformationTask extends BillingRequest
{
	private long nonce;
	private String[] notificationIds;

	PurchaseInformationTask(BillingService service, String[] notificationIds)
	{
		super(service, -1);
		this.notificationIds = notificationIds;
	}

	@Override
	protected final long execute() throws RemoteException
	{
		// A new nonce is made on every execute, so only the answer to this send is accepted.
		nonce = NonceStore.generateNonce();
		Bundle request = makeRequestBundle("GET_PURCHASE_INFORMATION");
		request.putLong("NONCE", nonce);
		request.putStringArray("NOTIFY_IDS", notificationIds);
		Bundle response = BillingService.marketService.sendBillingRequest(request);
		handleResponse(response);
		return response.getLong("REQUEST_ID", RequestIds.noRequestId);
	}

	@Override
	protected final void onError(RemoteException e)
	{
		super.onError(e);
		// When the send fails, the nonce is forgotten, so no later data carrying it is accepted.
		NonceStore.removeNonce(nonce);
	}
}
