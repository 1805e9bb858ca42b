/*
 * Sends the current username to the notification service when the send action fires. A remote
 * failure is ignored, and so is the NullPointerException thrown while the service is not yet
 * bound.
 */
package com.galsabex.cosmonauts;

import android.os.RemoteException;
import com.galsabex.ui.SendCallback;

final class GameSendCallback
	implements SendCallback
{

	private Triton triton = null;

	GameSendCallback(Triton triton1)
	{
		triton = triton1;
	}

	@Override
	public final void onAction()
	{
		try
		{
			triton.notificationService.setUserId(ItemRegistry.username);
			return;
		}
		catch(RemoteException remoteexception) { return; }
		catch(NullPointerException nullpointerexception) {
		}
	}
}
