/*
 * Shared supplier that returns the current trading setting from TradingSettingsHolder.SUPPLIER,
 * cast to int and boxed as an Integer.
 */
package app.core;

public final class SettingValueSupplier implements FlagSupplier {
    public static final SettingValueSupplier INSTANCE = new SettingValueSupplier();

    @Override
    public final Object get() {
        LazyFlagCache lazyFlagCache = FlagRegistry.CACHE;
        return Integer.valueOf((int) TradingSettingsHolder.SUPPLIER.get().getValue());
    }
}
