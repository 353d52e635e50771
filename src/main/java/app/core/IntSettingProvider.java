/*
 * Supplies the int setting from the trading settings flags, returned boxed as an Integer.
 */
package app.core;

public final class IntSettingProvider implements ValueSupplier {
    public static final IntSettingProvider INSTANCE = new IntSettingProvider();

    @Override
    public final Object get() {
        LazyFlagCache flag = FlagCaches.defaultFlag;
        return (int) TradingSettingsHolder.INSTANCE.flags().intSetting();
    }
}
