/*
 * Singleton supplier that returns the current trading setting from TradingSettingsHolder, cast to
 * int and boxed.
 */
package app.core;

public final class TradingSettingsProvider implements FlagSupplier {
    public static final TradingSettingsProvider INSTANCE = new TradingSettingsProvider();

    @Override
    public final Object get() {
        LazyFlagCache lazyFlagCache = FlagRegistry.cache;
        return Integer.valueOf((int) TradingSettingsHolder.settings.get().value());
    }
}
