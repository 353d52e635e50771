/*
 * Client for the client-telemetry API that queues uploads of TelemetryData. The static descriptor
 * ties the API name, builder and key together. uploadTelemetry wraps the data in a
 * TelemetryTransactionRequest gated on the TELEMETRY feature and posts it to the API manager's
 * handler.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.Objects;

public final class TelemetryClient extends ApiClient<TelemetryOptions> implements TelemetryUploader {

    public static final ApiDescriptor<TelemetryOptions> API;

    static {
        final ApiDescriptor.ClientKey clientKey = new ApiDescriptor.ClientKey<>();
        final TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder();
        API = new ApiDescriptor<>("ClientTelemetry.API", clientBuilder, clientKey);
    }

    public TelemetryClient(Context context, TelemetryOptions options) {
        super(context, API, options, ApiClient.Settings.DEFAULT);
    }

    public final PendingTask<Void> uploadTelemetry(TelemetryData telemetryData) {
        FeatureGatedTask.Builder builder = new FeatureGatedTask.Builder<>();
        Feature[] features = builder.featureList = new Feature[]{ClientFeatures.TELEMETRY};
        builder.enabled = false;
        builder.apiCall = new Dispatcher(telemetryData);
        FeatureGatedTask baseImplementation = new TelemetryTransactionRequest(builder, features, false, 0);
        TaskSource task = new TaskSource<>();
        GoogleApiManager manager = this.apiManager;
        Objects.requireNonNull(manager);
        TaskCallRunner runner = new TaskCallRunner<>(2, baseImplementation, task, apiKey);
        Handler handler = manager.n;
        // Message code 4 carries the queued call to the handler's thread, so this method returns
        // before anything is sent and the outcome arrives through the returned task.
        handler.sendMessage(handler.obtainMessage(4, new QueuedApiCall(runner, manager.i.get(), this)));
        return task.task;
    }
}
