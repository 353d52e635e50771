/*
 * Supplies the trading settings flag on demand, read from the TradingSettingsHolder singleton on
 * each provide call.
 */
package app.core;

public final class ProfileSettingsProvider2 implements Provider3 {
    public static final ProfileSettingsProvider2 instance = new ProfileSettingsProvider2();

    @Override
    public final Object provide() {
        LazyFlagCache lazyFlagCache = SettingsRegistry.flagCache;
        return TradingSettingsHolder.INSTANCE.get().readFlag();
    }
}
