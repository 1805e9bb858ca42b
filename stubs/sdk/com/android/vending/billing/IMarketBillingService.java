/*
 * Stand-in for the interface that the aidl tool generates from the Android Market's
 * IMarketBillingService.aidl (in-app billing, API version 1), which the game binds with the action
 * com.android.vending.billing.MarketBillingService.BIND. Plain stand-in: it holds only the call the
 * game makes and the Stub that turns a bound IBinder into the interface. Only a binder in the same
 * process (such as the test stand-in of the market) is turned into the interface; a remote one
 * gives null, as no market billing service of this version is reachable.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMarketBillingService extends IInterface
{
	/**
	 * Sends one billing request (its BILLING_REQUEST names the method) and returns the market's
	 * immediate answer.
	 */
	public Bundle sendBillingRequest(Bundle bundle) throws RemoteException;

	public static abstract class Stub extends Binder implements IMarketBillingService
	{
		private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		public static IMarketBillingService asInterface(IBinder obj)
		{
			if(obj == null)
				return null;
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if(iin instanceof IMarketBillingService)
				return (IMarketBillingService)iin;
			// A remote binder gives null here; aidl-generated code would wrap it in a calling
			// proxy.
			return null;
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}
	}
}
