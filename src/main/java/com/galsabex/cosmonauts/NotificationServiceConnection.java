/*
 * Connects the Triton instance to the notification service. On connect it stores a usable service
 * handle on the instance and at once passes it the current username. On disconnect it clears that
 * handle, so callers such as the send callback find it null.
 */
package com.galsabex.cosmonauts;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

final class NotificationServiceConnection
	implements ServiceConnection
{

	private Triton triton = null;

	NotificationServiceConnection(Triton triton1)
	{
		triton = triton1;
	}

	@Override
	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		// Use the local interface when the service runs in this process, otherwise wrap the binder in a proxy
		IInterface iinterface = ibinder != null ? ibinder.queryLocalInterface("com.galsabex.cosmonauts.INotificationService") : null;
		// A null binder leaves notificationService null, so the username push below is skipped.
		triton.notificationService = ibinder != null ? (iinterface == null || !(iinterface instanceof INotificationService) ? (INotificationService) new NotificationServiceProxy(ibinder) : (INotificationService) iinterface) : null;
		try
		{
			if(triton.notificationService != null)
				triton.notificationService.setUserId(ItemRegistry.username);
			// A RemoteException from setUserId is swallowed, and the stored handle stays in place
			// for later calls.
			return;
		}
		catch (RemoteException e) {
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentname)
	{
		triton.notificationService = null;
	}
}
