/*
 * Sends one user property to the measurement service through its client, or drops it when the
 * client holds no service. The property is replaced by null when omitProperty is set, and the
 * client records service activity after each send.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.measurement.internal.zzq;

import java.util.Objects;

public final class UserPropertyUploadTask implements Runnable {
    public final boolean omitProperty;
    public final zzlc userProperty;
    public final zzq appInfo;
    public final MeasurementServiceClient client;

    public UserPropertyUploadTask(MeasurementServiceClient client, zzq appInfo, boolean omitProperty, zzlc userProperty) {
        this.client = client;
        this.appInfo = appInfo;
        this.omitProperty = omitProperty;
        this.userProperty = userProperty;
    }

    @Override
    public final void run() {
        zzlc property;
        MeasurementServiceClient serviceClient = this.client;
        MeasurementService service = serviceClient.service;
        // The service is read once into a local, so the check and the later call use the same
        // reference.
        if (service == null) {
            serviceClient.host.logger().f.c("Discarding data. Failed to set user property");
            return;
        }
        if (this.omitProperty) {
            property = null;
        } else {
            property = this.userProperty;
        }
        // A null appInfo throws NullPointerException with "null reference" before anything is
        // sent.
        Objects.requireNonNull(this.appInfo, "null reference");
        MeasurementServiceClient serviceClient2 = this.client;
        serviceClient2.setUserProperty(service, property, this.appInfo);
        this.client.recordServiceActivity();
    }
}
