/*
 * Stateless shared supplier whose get() returns the settings held by the SettingsFlags companion
 * singleton, looked up on each call.
 */
package app.core;

public final class SettingsFlagSupplier implements ValueSupplier {
    public static final SettingsFlagSupplier INSTANCE = new SettingsFlagSupplier();

    @Override
    public final Object get() {
        LazyFlagCache lazyFlagCache = FlagCaches.lazyCache;
        return SettingsFlags.Companion.get().getSettings();
    }
}
