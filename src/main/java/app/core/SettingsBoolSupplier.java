/*
 * Singleton supplier whose get returns the flag value read from ChartSettings.provider on each
 * call.
 */
package app.core;

public final class SettingsBoolSupplier implements ValueSupplier {

    public static final SettingsBoolSupplier INSTANCE = new SettingsBoolSupplier();

    @Override
    public final Object get() {
        LazyFlagCache flagCache = FlagRegistry.cache;
        return ChartSettings.provider.get().getFlagValue();
    }
}
