/*
 * Goes back to ValueSettingsProvider on every get, so nothing is cached between calls. The single
 * instance is created when the class loads.
 */
package app.core;

/**
 * Supplies the value setting on demand.
 */
public final class SettingValueSupplier2 implements ValueProvider {
    public static final SettingValueSupplier2 INSTANCE = new SettingValueSupplier2();

    @Override
    public final Object get() {
        // Touches the token holder before the setting is read.
        SettingsToken token = SettingsTokens.DEFAULT;
        return ValueSettingsProvider.INSTANCE.get().getValue();
    }
}
