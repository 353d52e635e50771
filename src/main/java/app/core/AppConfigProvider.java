package app.core;

public final class AppConfigProvider implements ConfigSupplier {
    public static final AppConfigProvider INSTANCE = new AppConfigProvider();

    @Override
    public final Object get() {
        // reading the registry makes sure it is initialised first
        ConfigStore store = ConfigRegistry.store;
        // Calls through the flags holder on every get, so the value is never cached here.
        return AppConfigFlags.INSTANCE.get().value();
    }
}
