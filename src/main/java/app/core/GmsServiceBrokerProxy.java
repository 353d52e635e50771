/*
 * Client-side binder proxy for the Play services broker. getService writes the callbacks and the
 * request into a parcel and sends it over the stored binder. It rethrows any failure unchecked,
 * including checked binder exceptions.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.GetServiceRequest;

public final class GmsServiceBrokerProxy implements ServiceBroker {
    public GmsServiceBrokerProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

	@Override
	public final IBinder asBinder() {
		return this.binder;
	}

	@Override
	public final void getService(ServiceCallbacks callbacks, @Nullable GetServiceRequest getServiceRequest) {
		try {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();

			try {
				// The interface token must be written first so the remote side can check the
				// descriptor before reading the rest.
				data.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
				// The callbacks must be a ServiceCallbacksStub, because only a binder object can
				// be written here; any other implementation fails the cast.
				data.writeStrongBinder((ServiceCallbacksStub)callbacks);
				data.writeInt(1);
				ParcelWriter.write(getServiceRequest, data, 0);
				this.binder.transact(46, data, reply, 0);
				// Rethrows, on this thread, any exception the remote side wrote into the reply.
				reply.readException();
			} finally {
				// Both parcels are returned to the pool even when writing or the transaction
				// throws.
				reply.recycle();
				data.recycle();
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}

	}

	public final IBinder binder;

	// Rethrows checked exceptions (such as RemoteException) without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
