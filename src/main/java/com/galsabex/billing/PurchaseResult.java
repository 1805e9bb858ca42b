package com.galsabex.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * Purchase request for one product. The market answers with its buy page, which goes to the
 * observer; the purchase itself arrives later as an IN_APP_NOTIFY broadcast to BillingService.
 */
public final class PurchaseResult extends BillingRequest
{
	/**
	 * The product ID (StorePackage.itemId) asked for.
	 */
	public String productId;

	PurchaseResult(BillingService service, String productId)
	{
		// -1: a purchase belongs to no service command.
		super(service, -1);
		this.productId = productId;
	}

	@Override
	protected final long execute() throws RemoteException
	{
		Bundle request = makeRequestBundle("REQUEST_PURCHASE");
		request.putString("ITEM_ID", productId);
		Bundle response = BillingService.marketService.sendBillingRequest(request);
		handleResponse(response);
		// With no PURCHASE_INTENT, for example after the market refused, no buy page reaches the
		// observer.
		PendingIntent pendingIntent = response.getParcelable("PURCHASE_INTENT");
		if(pendingIntent != null)
			BillingResponses.notifyPendingIntent(pendingIntent, new Intent());
		// BillingService keeps the request by this ID, so the later RESPONSE_CODE broadcast
		// reaches onResponse.
		return response.getLong("REQUEST_ID", RequestIds.noRequestId);
	}

	/**
	 * Passes the market's answer (bought, cancelled by the user, or an error) to the observer.
	 */
	@Override
	protected final void onResponse(ResponseCode responseCode)
	{
		BillingResponses.notifyResult(this, responseCode);
	}
}
