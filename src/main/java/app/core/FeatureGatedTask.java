/*
 * Base for a task that runs against a service client and reports its result to a sink. The task is
 * usable only when a feature list is present and the caller allows it.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public abstract class FeatureGatedTask<A extends ServiceApi.Client, ResultT> {
    public final boolean available;
    @Nullable
    public final Feature[] features;
    public final int minVersion;

    public FeatureGatedTask(@Nullable Feature[] features, boolean allowed, int minVersion) {
        this.features = features;
        // A null feature array makes the task unavailable, whatever the allowed argument says.
        this.available = features != null && allowed;
        this.minVersion = minVersion;
    }

    public static class Builder<A extends ServiceApi.Client, ResultT> {
        /**
         * Builder starts enabled.
         */
        public boolean enabled = true;
        public Dispatcher apiCall;
        public Feature[] featureList;
    }

    public abstract void doExecute(@NonNull A client, @NonNull ResultSink<ResultT> resultSink);
}
