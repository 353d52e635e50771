/*
 * Supplier whose get returns getTradingSettings from the current TradingSettingsHolder value,
 * looked up fresh on every call.
 */
package app.core;

public final class SettingsSupplier implements Supplier {

    public static final SettingsSupplier INSTANCE = new SettingsSupplier();

    @Override
    public final Object get() {
        LazyFlagCache cache = CacheHolder.cache;
        return TradingSettingsHolder.INSTANCE.get().getTradingSettings();
    }

}
