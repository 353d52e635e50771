/*
 * A Binder proxy that sends its calls to the remote object under a fixed interface descriptor.
 */
package app.core;

import android.os.IBinder;

public final class StringProviderProxy extends BinderProxy implements ServiceInterface {
    public StringProviderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider", 3);
    }
}
