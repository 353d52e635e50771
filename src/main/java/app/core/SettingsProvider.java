/*
 * Supplies the general setting value from the feature flags, for use as a ValueSupplier.
 */
package app.core;

public final class SettingsProvider implements ValueSupplier {
    public static final SettingsProvider INSTANCE = new SettingsProvider();

    @Override
    public final Object get() {
        LazyFlagCache flag = FlagCaches.defaultFlag;
        return FeatureFlagsHolder.INSTANCE.flags().setting();
    }
}
