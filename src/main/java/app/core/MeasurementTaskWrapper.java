/*
 * Subclass of the measurement class e whose i() override delegates to a_4.b().i().
 */
package app.core;

import java.util.Objects;

public class MeasurementTaskWrapper extends com.google.android.gms.measurement.internal.e {

    public MeasurementTaskWrapper(com.google.android.gms.measurement.internal.d host) {
        super(host, 0);
        // The null check runs only after super has already received host.
        Objects.requireNonNull(host, "null reference");
    }

    @Override // com.google.android.gms.measurement.internal.e
    public final void i() {
        a_4.b().i();
    }
}
