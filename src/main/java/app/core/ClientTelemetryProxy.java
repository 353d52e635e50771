package app.core;

import android.os.IBinder;

/**
 * Binder proxy for the client telemetry service.
 */
public final class ClientTelemetryProxy extends ServiceBinderProxy {
    public ClientTelemetryProxy(IBinder iBinder) {
        // The descriptor names the remote interface this proxy talks to.
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
    }
}
