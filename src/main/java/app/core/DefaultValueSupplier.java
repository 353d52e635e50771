/*
 * Singleton provider that reads the trading settings' default value again on every get call.
 */
package app.core;

public final class DefaultValueSupplier implements ValueProvider {
    public static final DefaultValueSupplier INSTANCE = new DefaultValueSupplier();

    @Override
    public final Object get() {
        return TradingSettingsHolder.INSTANCE.get().defaultValue();
    }
}
