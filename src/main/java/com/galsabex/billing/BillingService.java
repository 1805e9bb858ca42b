package com.galsabex.billing;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IMarketBillingService;
import com.galsabex.cosmonauts.StorePackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs the billing requests on the market's billing service and receives the market's broadcasts.
 * It is made by BillingManager on the activity's context and lives on the UI thread: requests wait
 * until the market service is bound, IN_APP_NOTIFY asks for the orders behind a notification, and
 * PURCHASE_STATE_CHANGED hands the purchased orders to PurchaseQueue, which the render thread reads.
 */
public class BillingService extends Service implements ServiceConnection
{
	/**
	 * The bound market billing service, null while it is not bound.
	 */
	static IMarketBillingService marketService;

	/**
	 * Requests waiting for the market service to be bound.
	 */
	private LinkedList<BillingRequest> pendingRequests = new LinkedList<BillingRequest>();
	/**
	 * Sent requests by the request ID the market gave them, until their RESPONSE_CODE arrives.
	 */
	private HashMap<Long, BillingRequest> sentRequests = new HashMap<Long, BillingRequest>();

	private final BroadcastReceiver marketReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			handleBroadcast(intent);
		}
	};

	/**
	 * Attaches the service to the activity's context and starts receiving the market's broadcasts.
	 */
	public void setContext(Context context)
	{
		// The service is made with new and never started by the system. Attaching the activity's
		// context is what lets registerReceiver and bindService work on it.
		attachBaseContext(context);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.android.vending.billing.IN_APP_NOTIFY");
		filter.addAction("com.android.vending.billing.PURCHASE_STATE_CHANGED");
		filter.addAction("com.android.vending.billing.RESPONSE_CODE");
		// The broadcasts come from the market's process, so the receiver must be exported.
		if(Build.VERSION.SDK_INT >= 33)
			registerReceiver(marketReceiver, filter, Context.RECEIVER_EXPORTED);
		else
			registerReceiver(marketReceiver, filter);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		// Nothing binds to this service; it only binds to the market's.
		return null;
	}

	public void checkBillingSupported()
	{
		run(new CheckBillingSupportedTask(this));
	}

	public void requestPurchase(String productId)
	{
		run(new PurchaseResult(this, productId));
	}

	public void restoreTransactions()
	{
		run(new RestoreTransactionsTask(this));
	}

	/**
	 * Stops receiving broadcasts and unbinds the market service.
	 */
	public void unbind()
	{
		unregisterReceiver(marketReceiver);
		unbindService(this);
		marketService = null;
	}

	/**
	 * Sends the request now if the market service is bound, otherwise keeps it and binds.
	 */
	final void run(BillingRequest request)
	{
		// Each request made while unbound calls bindService again. Queued requests keep their
		// order and are sent from onServiceConnected.
		if(marketService == null)
		{
			pendingRequests.add(request);
			// The package must be set, because bindService rejects implicit intents on newer
			// Android versions.
			bindService(new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"), this, Context.BIND_AUTO_CREATE);
			return;
		}
		try
		{
			long requestId = request.execute();
			// A request with no ID gets no RESPONSE_CODE broadcast, so it is not kept.
			if(requestId != RequestIds.noRequestId)
				sentRequests.put(requestId, request);
		}
		catch(RemoteException e)
		{
			// The request is not queued again. onError clears marketService, so the next run binds
			// anew.
			request.onError(e);
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
		marketService = IMarketBillingService.Stub.asInterface(service);
		// A RemoteException inside run clears marketService. That ends this loop and leaves the
		// remaining requests queued for the next bind.
		while(marketService != null && !pendingRequests.isEmpty())
			run(pendingRequests.removeFirst());
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		// Requests made after this are queued and start a new bind.
		marketService = null;
	}

	final void handleBroadcast(Intent intent)
	{
		String action = intent.getAction();
		if("com.android.vending.billing.IN_APP_NOTIFY".equals(action))
		{
			// Each notification gets its own information request and its own nonce.
			run(new PurchaseInformationTask(this, new String[]{intent.getStringExtra("notification_id")}));
		}
		else if("com.android.vending.billing.PURCHASE_STATE_CHANGED".equals(action))
		{
			purchaseStateChanged(intent.getStringExtra("inapp_signed_data"));
		}
		else if("com.android.vending.billing.RESPONSE_CODE".equals(action))
		{
			// A missing request_id reads as noRequestId, which is never stored, so nothing is
			// found. Removing the entry means each request gets onResponse at most once.
			BillingRequest request = sentRequests.remove(intent.getLongExtra("request_id", RequestIds.noRequestId));
			if(request != null)
				request.onResponse(ResponseCode.fromCode(intent.getIntExtra("response_code", ResponseCode.RESULT_ERROR.ordinal())));
		}
	}

	/**
	 * Reads the market's purchase data. Data whose nonce was not sent by this game is dropped
	 * unread and unconfirmed. Otherwise each PURCHASED order of a known product goes to
	 * PurchaseQueue, and the notifications of all orders are confirmed. The data's signature is
	 * not checked: the game holds no market public key.
	 */
	private void purchaseStateChanged(String signedData)
	{
		ArrayList<String> notificationIds = new ArrayList<String>();
		try
		{
			JSONObject data = new JSONObject(signedData);
			long nonce = data.getLong("nonce");
			// Returning before the orders are read means unknown data queues no purchase and
			// confirms no notification.
			if(!NonceStore.isNonceKnown(nonce))
				return;
			// With the nonce gone, a repeat of the same broadcast is dropped, so no order is
			// queued twice from it.
			NonceStore.removeNonce(nonce);
			JSONArray orders = data.getJSONArray("orders");
			for(int i = 0; i < orders.length(); i++)
			{
				JSONObject order = orders.getJSONObject(i);
				String productId = order.getString("productId");
				// Every order with a notificationId is confirmed, including ones not granted
				// below.
				if(order.has("notificationId"))
					notificationIds.add(order.getString("notificationId"));
				// Only PURCHASED orders of products StorePackage knows are granted, one unit each.
				if(PurchaseState.fromCode(order.getInt("purchaseState")) == PurchaseState.PURCHASED && StorePackage.fromId(productId) != null)
					PurchaseQueue.addPurchase(new PurchaseInfo(productId, 1, order.getLong("purchaseTime")));
			}
		}
		catch(JSONException e)
		{
			// A parse error confirms nothing. Orders queued before the error stay queued, and the
			// nonce stays removed.
			return;
		}
		// -1: the confirmation belongs to no service command.
		if(!notificationIds.isEmpty())
			run(new ConfirmNotificationsTask(this, -1, notificationIds.toArray(new String[notificationIds.size()])));
	}
}
