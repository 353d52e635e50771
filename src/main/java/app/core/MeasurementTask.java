/*
 * Deferred analytics call whose kind is fixed by the constructor. A Bundle sets a conditional user
 * property and a listener registers for measurement events, both on the client's service when the
 * task executes.
 */
package app.core;

import android.os.Bundle;

import java.util.Objects;

public final class MeasurementTask extends SafeRunnable {
    public final int kind;
    public final AnalyticsClient client;
    public final Object payload;

    public MeasurementTask(AnalyticsClient analyticsClient, Bundle bundle) {
        super(analyticsClient, true);
        this.kind = 0;
        this.client = analyticsClient;
        this.payload = bundle;
    }

    public MeasurementTask(AnalyticsClient analyticsClient, MeasurementListener measurementListener) {
        super(analyticsClient, true);
        this.kind = 1;
        this.client = analyticsClient;
        this.payload = measurementListener;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                // The service is checked only at execution time, so a client without one fails
                // then with a null-reference error. The inherited createdAt is passed along with
                // the bundle.
                AnalyticsService analyticsService = this.client.service;
                Objects.requireNonNull(analyticsService, "null reference");
                analyticsService.setConditionalUserProperty((Bundle) this.payload, this.createdAt);
                return;
            default:
                AnalyticsService listenerService = this.client.service;
                Objects.requireNonNull(listenerService, "null reference");
                listenerService.registerOnMeasurementEventListener((MeasurementListener) this.payload);
                return;
        }
    }
}
