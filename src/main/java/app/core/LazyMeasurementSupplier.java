/*
 * Provides a shared MeasurementConfig source. The constructor wraps a new MeasurementConfigImpl in
 * zzik and passes it through ScriptFunctions.memoize, and get() returns the delegate's value cast
 * to MeasurementConfig.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzik;

public final class LazyMeasurementSupplier implements ValueProvider {

    public final ValueProvider delegate;

    public static final LazyMeasurementSupplier instance = new LazyMeasurementSupplier();

    @Override
    public final Object get() {
        return (MeasurementConfig) delegate.get();
    }

    public LazyMeasurementSupplier() {
        MeasurementConfigImpl delegate = new MeasurementConfigImpl();
        zzik wrapped = new zzik(delegate);
        ValueProvider memoized = ScriptFunctions.memoize(wrapped);
        this.delegate = memoized;
    }

}
