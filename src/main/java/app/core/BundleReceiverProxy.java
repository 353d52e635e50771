/*
 * Client-side binder proxy for a bundle receiver interface: onResult writes the Bundle into a
 * parcel from obtainParcel and sends it to the remote object as transaction 1.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends BinderProxy implements BundleCallback {
    public BundleReceiverProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 3);
    }

    @Override
    public final void onResult(Bundle bundle) {
        Parcel parcel = this.obtainParcel();
        ParcelHelper.writeParcelable(parcel, bundle);
        this.sendTransaction(1, parcel);
    }
}
