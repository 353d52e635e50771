/*
 * A local Binder that registers itself under a descriptor and checks that descriptor on incoming
 * calls. Codes up to LAST_CALL_TRANSACTION (0xFFFFFF) must carry the matching interface token.
 * Higher system codes are first offered to Binder's default handling, and only the ones it leaves
 * unhandled reach dispatchTransaction.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStubBinder extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    public RemoteStubBinder(String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i <= 16777215) {
            // Throws SecurityException when the caller's interface token does not match this
            // descriptor.
            parcel.enforceInterface(this.getInterfaceDescriptor());
        } else if (super.onTransact(i, parcel, parcel2, i2)) {
            return true;
        }
        return this.dispatchTransaction(i, parcel, parcel2, i2);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
