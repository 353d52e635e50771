/*
 * Provider singleton that on each call takes the current MeasurementFlags from the lazy supplier's
 * delegate and returns its value().
 */
package app.core;

public final class MetricsSupplier implements Provider3 {
    public static final MetricsSupplier INSTANCE = new MetricsSupplier();

    @Override
    public final Object provide() {
        SettingsGroup settings = SettingsRegistry.defaults;

        MeasurementFlags m = (MeasurementFlags) LazyMeasurementSupplier.instance.delegate.get();

        return m.value();
    }
}
