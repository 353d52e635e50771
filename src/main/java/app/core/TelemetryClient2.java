/*
 * Play services client for the client telemetry service. It passes fixed connection settings to
 * ServiceClient and wraps the service binder in a TelemetryServiceProxy. It also declares the
 * telemetry feature it requires and sends the optional api name from its options as an extra on
 * the service request.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

import java.util.Objects;

public final class TelemetryClient2 extends ServiceClient {
    public final TelemetryOptions options;

    public TelemetryClient2(
        Context context,
        Looper looper,
        ClientSettings clientSettings,
        TelemetryOptions options,
        ConnectionCallbacks connectionCallbacks,
        ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.options=options;
    }

    @Nullable
    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // Returns null for a null binder and the local object when the service runs in this
        // process. Otherwise it returns a new TelemetryServiceProxy over the remote binder.
        Object returnValue;
        if (iBinder == null) {
            returnValue = null;
        } else {
            // Uses the same descriptor as getServiceDescriptor; queryLocalInterface only matches
            // an in-process object registered under it.
            Object localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (localInterface instanceof TelemetryServiceProxy) {
                returnValue = localInterface;
            } else {
                returnValue = new TelemetryServiceProxy(iBinder);
            }
        }

        return (IInterface)returnValue;
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        // The service must offer every feature in this array, which here is only CLIENT_TELEMETRY.
        return TelemetryFeatures.TELEMETRY_FEATURES;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        TelemetryOptions telemetryOptions = this.options;
        // Options must be set; a null options object fails here with NullPointerException.
        Objects.requireNonNull(telemetryOptions);
        Bundle bundle = new Bundle();
        String api = telemetryOptions.api;
        // Leaves out the "api" key entirely when no api name is set, so the returned bundle may be
        // empty.
        if (api != null) {
            bundle.putString("api", api);
        }

        return bundle;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @NonNull
    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @NonNull
    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

}
