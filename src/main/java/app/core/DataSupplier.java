/*
 * Supplier whose get returns getSettings from the current TradingSettingsHolder value, read again
 * on every call.
 */
package app.core;

public final class DataSupplier implements Supplier {

    public static final DataSupplier INSTANCE = new DataSupplier();

    @Override
    public final Object get() {
        LazyFlagCache cache = CacheHolder.cache;
        return TradingSettingsHolder.INSTANCE.get().getSettings();
    }

}
