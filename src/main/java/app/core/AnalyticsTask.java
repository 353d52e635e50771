/*
 * Wraps one of three calls to the analytics service as a task, with the constructor used fixing
 * mode: mode 0 clears a conditional user property with a Bundle, mode 1 fetches conditional user
 * properties into an AnalyticsCallback, and mode 2 sets the current screen for an Activity.
 * execute() reads the client's analyticsService at run time and throws NullPointerException with
 * "null reference" when it is absent. It then casts payload back to the type its mode stored.
 * onFallback() acts only in mode 1, passing null to the callback.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

import java.util.Objects;

public final class AnalyticsTask extends SafeRunnable {
    public final int mode;
    public final AnalyticsClient service;
    /**
     * Holds a Bundle, AnalyticsCallback or Activity depending on mode; the casts in execute() rely
     * on that pairing.
     */
    public final Object payload;
    public final String name;
    public final String origin;

    public AnalyticsTask(AnalyticsClient service, String name, String origin, Bundle bundle) {
        super(service, true);
        mode = 0;
        this.service = service;
        this.name = name;
        this.origin = origin;
        this.payload = bundle;
    }

    public AnalyticsTask(AnalyticsClient service, String name, String origin, AnalyticsCallback analyticsCallback) {
        super(service, true);
        mode = 1;
        this.service = service;
        this.name = name;
        this.origin = origin;
        this.payload = analyticsCallback;
    }

    public AnalyticsTask(AnalyticsClient service, Activity activity, String name, String origin) {
        super(service, true);
        mode = 2;
        this.service = service;
        this.payload = activity;
        this.name = name;
        this.origin = origin;
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                AnalyticsService analyticsService = service.analyticsService;
                Objects.requireNonNull(analyticsService, "null reference");
                analyticsService.clearConditionalUserProperty(name, origin, (Bundle) payload);
                break;
            case 1:
                AnalyticsService analyticsService2 = service.analyticsService;
                Objects.requireNonNull(analyticsService2, "null reference");
                analyticsService2.getConditionalUserProperties(name, origin, (AnalyticsCallback) payload);
                break;
            default:
                AnalyticsService analyticsService3 = service.analyticsService;
                Objects.requireNonNull(analyticsService3, "null reference");
                // createdAt comes from SafeRunnable, and the Activity is wrapped in a
                // WrappedObject before being handed to the service.
                analyticsService3.setCurrentScreen(new WrappedObject<>((Activity) this.payload), name, origin, createdAt);
                break;
        }
    }

    @Override
    public void onFallback() {
        int i = mode;
        if (i == 1) {
            ((AnalyticsCallback) payload).g(null);
        }
    }
}
