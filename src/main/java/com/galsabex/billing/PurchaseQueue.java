/*
 * First-in, first-out store of completed purchases kept in one static synchronized list:
 * addPurchase appends at the tail, takePurchase removes from the head, and hasPending reports
 * whether anything waits.
 */
package com.galsabex.billing;

import com.galsabex.cosmonauts.ItemRegistry;
import com.galsabex.facebook.FacebookSession;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class PurchaseQueue
{	
	private static List purchases;
	
	public static boolean hasPending()
	{
		boolean pending = false;
		List list = purchases;
		synchronized(list)
		{
			if(purchases.size() > 0)
				pending = true;
		}
		return pending;
	}
	
	public static void addPurchase(PurchaseInfo value)
	{
		if(value == null)
			return;
		List list = purchases;
		synchronized(list)
		{
			purchases.add(value);
		}
		
		// Builds the username, product and gender map that is passed with the name itemPurchase to
		// the call below.
		Map<String,String> parameters = new HashMap<String,String>();
		parameters.put("username", ItemRegistry.username);
		parameters.put("whichItem", value.product.toString());
		parameters.put("gender", FacebookSession.getGender().toString());
		com.flurry.android.u.b("itemPurchase",parameters);
	}
	
	/**
	 * Removes and returns the oldest purchase; on an empty queue get(0) throws, so check
	 * hasPending first.
	 */
	public static PurchaseInfo takePurchase()
	{
		PurchaseInfo result;
		List list = purchases;
		synchronized(list)
		{
			result = ((PurchaseInfo)purchases.get(0));
			purchases.remove(0);
		}
		
		return result;
	}
	
	static {
		purchases = Collections.synchronizedList(new LinkedList<PurchaseInfo>());
	}
}
