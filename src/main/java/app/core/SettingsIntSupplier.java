/*
 * Singleton supplier that returns UserSettings' numeric value, cast to int and boxed as an
 * Integer, on each call.
 */
package app.core;

public final class SettingsIntSupplier implements ValueSupplier {

    public static final SettingsIntSupplier INSTANCE = new SettingsIntSupplier();

    @Override
    public final Object get() {
        LazyFlagCache flagCache = FlagRegistry.cache;
        return (int) UserSettings.provider.get().getNumericValue();
    }
}
