/*
 * Measurement front end that passes every call straight to a wrapped MeasurementService. It
 * returns that service's results unchanged and keeps no state of its own. Ids, app and instance
 * data, screen details, user properties, events, conditional properties, default parameters and
 * event scope all go through the same single delegate.
 */
package app.core;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class AppMeasurementDelegate extends MeasurementBase {
    public final MeasurementService delegate;

    public AppMeasurementDelegate(MeasurementService measurementService) {
        // A null service is refused here, so the forwarding methods below never need their own
        // null checks.
        Objects.requireNonNull(measurementService, "null reference");
        this.delegate = measurementService;
    }

    @Override
    public final long generateId() {
        return this.delegate.generateId();
    }

    @Override
    public final String getAppId() {
        return this.delegate.getAppId();
    }

    @Override
    public final String getInstanceId() {
        return this.delegate.getInstanceId();
    }

    @Override
    public final String getScreenClass() {
        return this.delegate.getScreenClass();
    }

    @Override
    public final String getScreenName() {
        return this.delegate.getScreenName();
    }

    @Override
    public final void deleteUserProperty(String str) {
        this.delegate.deleteUserProperty(str);
    }

    @Override
    public final List getConditionalProperties(String str, String str2) {
        return this.delegate.getConditionalProperties(str, str2);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return this.delegate.getMaxUserProperties(str);
    }

    /**
     * The filter strings and the boolean go to the delegate as given. The map comes back
     * untouched.
     */
    @Override
    public final Map getUserProperties(String str, String str2, boolean z) {
        return this.delegate.getUserProperties(str, str2, z);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        this.delegate.logEvent(str, str2, bundle);
    }

    @Override
    public final void setConditionalProperty(String str, String str2, Bundle bundle) {
        this.delegate.setConditionalProperty(str, str2, bundle);
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        this.delegate.setDefaultEventParameters(bundle);
    }

    @Override
    public final void setEventScope(String str) {
        this.delegate.setEventScope(str);
    }
}
