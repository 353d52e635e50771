/*
 * Returns the current SettingsFlags.INSTANCE value, read afresh on every call to get.
 */
package app.core;

public final class SettingsSupplier2 implements FlagSupplier {

    public static final SettingsSupplier2 INSTANCE = new SettingsSupplier2();

    @Override
    public final Object get() {
        LazyFlagCache cacheInstance = FlagCacheHolder.cache;
        return SettingsFlags.INSTANCE.get().value();
    }
    
}
