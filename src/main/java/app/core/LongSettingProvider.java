/*
 * Supplies the long setting from the feature flags, for use as a ValueSupplier by the flag caches.
 */
package app.core;

public final class LongSettingProvider implements ValueSupplier {
    public static final LongSettingProvider INSTANCE = new LongSettingProvider();

    @Override
    public final Object get() {
        LazyFlagCache flag = FlagCaches.defaultFlag;
        return FeatureFlagsHolder.INSTANCE.flags().longSetting();
    }
}
