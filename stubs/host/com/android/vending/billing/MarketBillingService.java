/*
 * Stand-in for the Android Market's in-app billing service (API version 1), the service the game
 * binds with the action com.android.vending.billing.MarketBillingService.BIND. Test class path only.
 * It answers every request as the market answers a user who pays for nothing: billing is
 * supported, a purchase ends with the user leaving the buy page (RESULT_USER_CANCELED) and a
 * restore lists no orders. Only a test's own call to pay(productId) makes the user pay for that
 * product: its purchase then ends bought, with the IN_APP_NOTIFY, purchase information and
 * confirmation the market sends, and restores list it. The purchase data is not signed (there is
 * no key), so inapp_signature is empty.
 *
 * install(Application) registers it with Robolectric, so that the game's bindService for the BIND
 * action (package com.android.vending) connects to it; without it Robolectric connects a null
 * binder and the game's billing stays unbound. Its broadcasts are delivered on the main looper.
 */
package com.android.vending.billing;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Shadows;

public class MarketBillingService extends IMarketBillingService.Stub
{
	public static final String BIND = "com.android.vending.billing.MarketBillingService.BIND";

	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;
	private static final int RESULT_DEVELOPER_ERROR = 5;
	private static final int PURCHASED = 0;

	/**
	 * The products the user pays for when asked, set only by a test's call to pay.
	 */
	private static final Set<String> paidProducts = new LinkedHashSet<String>();

	private final Context context;
	private long nextRequestId = 1;
	private int nextOrder = 1;
	/**
	 * Orders whose notification the game has not confirmed yet, by notification ID.
	 */
	private final Map<String, JSONObject> unconfirmed = new HashMap<String, JSONObject>();

	public MarketBillingService(Context context)
	{
		this.context = context;
	}

	/**
	 * Registers a new stand-in as the service Robolectric binds for the game's BIND intent.
	 */
	public static MarketBillingService install(Application application)
	{
		MarketBillingService market = new MarketBillingService(application);
		Shadows.shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(BIND).setPackage("com.android.vending"),
				new ComponentName("com.android.vending", "com.android.vending.billing.MarketBillingService"),
				market);
		return market;
	}

	/**
	 * Test's call: the user pays for this product whenever the game asks for it, and restores
	 * list it as bought.
	 */
	public static synchronized void pay(String productId)
	{
		paidProducts.add(productId);
	}

	/**
	 * Test's call: the user has paid for nothing again.
	 */
	public static synchronized void reset()
	{
		paidProducts.clear();
	}

	private static synchronized boolean isPaid(String productId)
	{
		return paidProducts.contains(productId);
	}

	private static synchronized ArrayList<String> paidList()
	{
		return new ArrayList<String>(paidProducts);
	}

	@Override
	public synchronized Bundle sendBillingRequest(Bundle request)
	{
		String method = request.getString("BILLING_REQUEST");
		String packageName = request.getString("PACKAGE_NAME");
		Bundle response = new Bundle();
		if(request.getInt("API_VERSION") != 1 || packageName == null || method == null)
		{
			response.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
			return response;
		}
		long requestId = nextRequestId++;
		if(method.equals("CHECK_BILLING_SUPPORTED"))
		{
			response.putInt("RESPONSE_CODE", RESULT_OK);
			return response;
		}
		else if(method.equals("REQUEST_PURCHASE"))
		{
			String productId = request.getString("ITEM_ID");
			Intent buyPage = new Intent("com.android.vending.billing.PURCHASE").putExtra("ITEM_ID", productId);
			response.putParcelable("PURCHASE_INTENT", PendingIntent.getActivity(context, 0, buyPage, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
			if(isPaid(productId))
			{
				String notificationId = "notification" + nextOrder;
				unconfirmed.put(notificationId, order(packageName, productId, notificationId));
				sendResponseCode(packageName, requestId, RESULT_OK);
				Intent notify = new Intent("com.android.vending.billing.IN_APP_NOTIFY").setPackage(packageName);
				notify.putExtra("notification_id", notificationId);
				context.sendBroadcast(notify);
			}
			else
			{
				sendResponseCode(packageName, requestId, RESULT_USER_CANCELED);
			}
		}
		else if(method.equals("GET_PURCHASE_INFORMATION"))
		{
			JSONArray orders = new JSONArray();
			String[] notifyIds = request.getStringArray("NOTIFY_IDS");
			for(int i = 0; notifyIds != null && i < notifyIds.length; i++)
			{
				if(unconfirmed.containsKey(notifyIds[i]))
					orders.put(unconfirmed.get(notifyIds[i]));
			}
			sendPurchaseStateChanged(packageName, request.getLong("NONCE"), orders);
			sendResponseCode(packageName, requestId, RESULT_OK);
		}
		else if(method.equals("CONFIRM_NOTIFICATIONS"))
		{
			String[] notifyIds = request.getStringArray("NOTIFY_IDS");
			for(int i = 0; notifyIds != null && i < notifyIds.length; i++)
				unconfirmed.remove(notifyIds[i]);
			sendResponseCode(packageName, requestId, RESULT_OK);
		}
		else if(method.equals("RESTORE_TRANSACTIONS"))
		{
			JSONArray orders = new JSONArray();
			for(String productId : paidList())
				orders.put(order(packageName, productId, null));
			sendPurchaseStateChanged(packageName, request.getLong("NONCE"), orders);
			sendResponseCode(packageName, requestId, RESULT_OK);
		}
		else
		{
			response.putInt("RESPONSE_CODE", RESULT_DEVELOPER_ERROR);
			return response;
		}
		response.putInt("RESPONSE_CODE", RESULT_OK);
		response.putLong("REQUEST_ID", requestId);
		return response;
	}

	/**
	 * A purchased order of the product, with its notification ID when it has one.
	 */
	private JSONObject order(String packageName, String productId, String notificationId)
	{
		JSONObject order = new JSONObject();
		try
		{
			if(notificationId != null)
				order.put("notificationId", notificationId);
			order.put("orderId", "order" + nextOrder++);
			order.put("packageName", packageName);
			order.put("productId", productId);
			order.put("purchaseTime", System.currentTimeMillis());
			order.put("purchaseState", PURCHASED);
		}
		catch(JSONException e)
		{
			throw new IllegalStateException(e);
		}
		return order;
	}

	private void sendPurchaseStateChanged(String packageName, long nonce, JSONArray orders)
	{
		JSONObject data = new JSONObject();
		try
		{
			data.put("nonce", nonce);
			data.put("orders", orders);
		}
		catch(JSONException e)
		{
			throw new IllegalStateException(e);
		}
		Intent intent = new Intent("com.android.vending.billing.PURCHASE_STATE_CHANGED").setPackage(packageName);
		intent.putExtra("inapp_signed_data", data.toString());
		intent.putExtra("inapp_signature", "");
		context.sendBroadcast(intent);
	}

	private void sendResponseCode(String packageName, long requestId, int responseCode)
	{
		Intent intent = new Intent("com.android.vending.billing.RESPONSE_CODE").setPackage(packageName);
		intent.putExtra("request_id", requestId);
		intent.putExtra("response_code", responseCode);
		context.sendBroadcast(intent);
	}
}
