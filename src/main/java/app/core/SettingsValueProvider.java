/*
 * Returns the result of calling initialize on the object from YeSupplier, repeating that call on
 * every get.
 */
package app.core;

public final class SettingsValueProvider implements ValueProvider {
    public static final SettingsValueProvider INSTANCE = new SettingsValueProvider();

    @Override
    public final Object get() {
            // reads FlagSources.DEFAULT before the supplier is queried
            FlagSource defaultSource = FlagSources.DEFAULT;
            return YeSupplier.INSTANCE.get().initialize();
    }
}
