package com.galsabex.cosmonauts;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * @interface INotificationService
 * @overview INotificationService an interface containing the API for notifications between devices.
 * INotificationService contains methods:
 * 		pause()
 * 		setUserId(String userId)
 */
public interface INotificationService extends IInterface
{
	/**
	 * pause pauses the INotificationService.
	 */
	public abstract void pause() throws RemoteException;
	
	/**
	 * setUserId(String userId)
	 * @param userId String to match user Id.
	 */
	public abstract void setUserId(String userId) throws RemoteException;
}
