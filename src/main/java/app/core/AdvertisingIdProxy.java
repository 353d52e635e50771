/*
 * Client-side Binder proxy that sends transactions to a remote IBinder under one interface
 * descriptor. A caller builds a request with newRequestParcel, which writes the descriptor as the
 * interface token, then adds arguments and passes the parcel to one of the transact methods. Each
 * transact method sends synchronously with flags 0, rethrows any exception the remote side wrote
 * into the reply, and always recycles the request parcel, so the caller must not touch it
 * afterwards. When a method returns the reply, recycling it is left to the caller.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvertisingIdProxy implements IInterface {
    public final int kind;
    public final IBinder remote;
    public final String descriptor;

    /**
     * Returns the reply positioned just after its exception header; on a RuntimeException the
     * reply is recycled before the exception propagates.
     */
    public Parcel transactForResult(int i, Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, data, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    /**
     * For calls with no result: the reply is only checked for a remote exception, then both
     * parcels are recycled, and checked exceptions are rethrown undeclared.
     */
    public void transactVoid(int i, Parcel data) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.remote.transact(i, data, obtain, 0);
                obtain.readException();
            } finally {
                data.recycle();
                obtain.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Works like transactForResult but declares no checked exceptions, so a RemoteException
     * escapes unchecked through sneakyThrow.
     */
    public Parcel transactChecked(int i, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                remote.transact(i, parcel, obtain, 0);
                obtain.readException();
                return obtain;
            } catch (RuntimeException e) {
                obtain.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }

        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public AdvertisingIdProxy(IBinder iBinder) {
        this.kind = 0;
        this.remote = iBinder;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    public AdvertisingIdProxy(IBinder iBinder, String descriptor, int kind) {
        this.kind = kind;
        this.remote = iBinder;
        this.descriptor = descriptor;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
