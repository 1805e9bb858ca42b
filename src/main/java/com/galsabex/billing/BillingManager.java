package com.galsabex.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;

import com.galsabex.cosmonauts.ItemRegistry;

/**
 * The game's billing: owns the BillingService of the activity and observes its results. Bought
 * products reach the game through PurchaseQueue, not through this observer.
 */
public final class BillingManager implements BillingObserver
{
	private Activity activity;
	private BillingService service;

	public BillingManager(Activity activity)
	{
		this.activity = activity;
		service = new BillingService();
		// setContext registers the broadcast receiver at once, so release must run later to
		// unregister it.
		service.setContext(activity);
	}

	/**
	 * Registers as the billing observer and asks whether the market supports billing (onStart).
	 */
	public void start()
	{
		BillingResponses.setHandler(this);
		service.checkBillingSupported();
	}

	/**
	 * Stops observing billing results (onStop).
	 */
	public static void stop()
	{
		BillingResponses.clearHandler();
	}

	/**
	 * Lets go of the market service (onDestroy).
	 */
	public void release()
	{
		service.unbind();
	}

	/**
	 * Starts the market purchase of a product. Called from the render thread, so the request is
	 * posted to the UI thread.
	 */
	public void purchase(final String productId)
	{
		// BillingService's request queue and map are used only on the UI thread, so the call is
		// posted rather than made on the render thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				service.requestPurchase(productId);
			}
		});
	}

	/**
	 * On the first run the market is asked for the products bought before, such as on an earlier
	 * install.
	 */
	@Override
	public void onBillingSupported(boolean supported)
	{
		if(supported && ItemRegistry.isFirstRun)
			service.restoreTransactions();
	}

	@Override
	public void onPendingIntent(PendingIntent pendingIntent, Intent intent)
	{
		try
		{
			// The market's intent is started unchanged, with no flags. If sending fails, no buy
			// page appears and nothing else happens.
			activity.startIntentSender(pendingIntent.getIntentSender(), intent, 0, 0, 0);
		}
		catch(IntentSender.SendIntentException e)
		{
		}
	}

	@Override
	public void onPurchaseResult(PurchaseResult request, ResponseCode responseCode)
	{
	}

	@Override
	public void onResponseCode(ResponseCode responseCode)
	{
	}
}
