/*
 * Each INotificationService call becomes one Binder transaction on the remote object. The
 * arguments are written after the interface token into a pooled Parcel, and transact blocks until
 * the other side replies. Any exception the remote side wrote into the reply is then rethrown
 * here.
 */
package com.galsabex.cosmonauts;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Hand-written Binder proxy for INotificationService, the other end of NotificationServiceStub: it
 * sends the same descriptor and transaction codes (1 = setUserId, 2 = pause).
 */
final class NotificationServiceProxy implements INotificationService {
    private IBinder remote;

    NotificationServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void setUserId(String userId) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.galsabex.cosmonauts.INotificationService");
            data.writeString(userId);
            // Flag 0 makes this a two-way call that waits for the reply, so readException can see
            // a failure on the remote side.
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws, and
            // neither may be touched afterwards.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void pause() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.galsabex.cosmonauts.INotificationService");
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
