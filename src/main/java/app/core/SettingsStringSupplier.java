/*
 * Singleton supplier whose get returns the text value read from UserSettings.provider on each
 * call.
 */
package app.core;

public final class SettingsStringSupplier implements ValueSupplier {

    public static final SettingsStringSupplier INSTANCE = new SettingsStringSupplier();

    @Override
    public final Object get() {
        LazyFlagCache flagCache = FlagRegistry.cache;
        return UserSettings.provider.get().getTextValue();
    }
}
