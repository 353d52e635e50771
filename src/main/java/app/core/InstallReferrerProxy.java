/*
 * Binder proxy for a remote service whose call sends one Bundle and returns one Bundle.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class InstallReferrerProxy extends BinderProxy implements BundleRpc {
   public InstallReferrerProxy(IBinder binder) {
      super(binder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService", 3);
   }

   @Override
   public final Bundle call(Bundle bundle) {
      Parcel parcel = this.obtainData();
      ParcelHelper.writeParcelable(parcel, bundle);
      // The Bundle goes out under transaction code 1, and the reply parcel replaces the data
      // reference, so the parcel recycled below is the reply.
      parcel = this.transact(1, parcel);
      bundle = (Bundle)ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
      parcel.recycle();
      return bundle;
   }
}
