/*
 * Supplies profile settings on demand: each call reads SettingsHolder's current settings value,
 * casts it to SettingsSource and fetches from it, throwing ClassCastException if it is another
 * type.
 */
package app.core;

public final class ProfileSettingsProvider implements ValueProvider {

    public static final ProfileSettingsProvider INSTANCE = new ProfileSettingsProvider();

    @Override
    public final Object provide() {
        return ((SettingsSource) SettingsHolder.INSTANCE.settings.get()).fetchSettings();
    }

}
