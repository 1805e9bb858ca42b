/*
 * Binder that turns incoming transactions into calls on the abstract service methods. Code 1 reads
 * a string for setUserId, and code 2 calls pause. Both check the interface token first and end
 * with an exception-free reply.
 */
package com.galsabex.cosmonauts;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class NotificationServiceStub extends Binder implements INotificationService {
    public NotificationServiceStub() {
        attachInterface(this, "com.galsabex.cosmonauts.INotificationService");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
        case 1:
            data.enforceInterface("com.galsabex.cosmonauts.INotificationService");
            String id = data.readString();
            setUserId(id);
            reply.writeNoException();
            return true;
        case 2:
            data.enforceInterface("com.galsabex.cosmonauts.INotificationService");
            pause();
            reply.writeNoException();
            return true;
        // Replies with the descriptor string alone, with no token check; unknown codes go to
        // Binder.
        case 1598968902:
            reply.writeString("com.galsabex.cosmonauts.INotificationService");
            return true;
        default:
            return super.onTransact(code, data, reply, flags);
        }
    }
}
