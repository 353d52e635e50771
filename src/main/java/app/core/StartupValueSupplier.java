package app.core;

/**
 * Supplies the result of initializing the startup settings.
 */
public final class StartupValueSupplier implements ValueProvider {
    public static final StartupValueSupplier INSTANCE = new StartupValueSupplier();

    @Override
    public final Object get() {
        // Touches the token holder before the setting is read.
        SettingsToken token = SettingsTokens.DEFAULT;
        return StartupSettingsProvider.INSTANCE.get().initialize();
    }
}
