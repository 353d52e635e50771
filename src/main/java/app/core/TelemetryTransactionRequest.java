/*
 * Sends the telemetry data over a binder. sendTelemetry takes the TelemetryData from the builder's
 * apiCall payload and writes it into a Parcel after the proxy's interface token. It then makes a
 * transact with code 1 and completes the task with null once that call returns.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryTransactionRequest extends FeatureGatedTask {

    public final FeatureGatedTask.Builder params;

    public TelemetryTransactionRequest(FeatureGatedTask.Builder builder, Feature[] featureArray, boolean enabled, int methodKey) {
        super(featureArray, enabled, methodKey);
        this.params = builder;
    }

    @Override
    public final void sendTelemetry(ApiDescriptor.ClientMarker clientMarker, TaskSource task) {
        try {
            Parcelable response = (TelemetryData) params.apiCall.payload;
            ServiceClient client = (TelemetryServiceClient) clientMarker;
            ApiDescriptor<TelemetryOptions> api = TelemetryClient.API;
            RemoteProxy proxy = (TelemetryServiceProxy) client.getService();
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.descriptor);
            int codecFlags = ParcelCodec.flags;
            // A leading 0 marks a null payload and a 1 means the parcelable data follows, so the
            // receiver can tell the two apart.
            if (response == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                response.writeToParcel(parcel, 0);
            }
            // One-way call, no reply is read
            try {
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycled in finally so that the parcel is released even when transact throws.
                parcel.recycle();
            }
            task.task.setResult(null);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged. The erased cast lets checked exceptions such as
     * RemoteException escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
