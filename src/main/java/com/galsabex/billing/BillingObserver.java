package com.galsabex.billing;

import android.app.PendingIntent;
import android.content.Intent;

/**
 * Receives the billing results that BillingResponses relays.
 */
public interface BillingObserver
{
	/**
	 * Whether the market supports in-app billing.
	 */
	public void onBillingSupported(boolean supported);

	/**
	 * The market's buy page for a purchase request, to be started from the activity.
	 */
	public void onPendingIntent(PendingIntent pendingIntent, Intent intent);

	/**
	 * The market's final answer to a purchase request.
	 */
	public void onPurchaseResult(PurchaseResult request, ResponseCode responseCode);

	/**
	 * The market's final answer to a restore request.
	 */
	public void onResponseCode(ResponseCode responseCode);
}
