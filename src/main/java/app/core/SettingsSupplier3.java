package app.core;

public final class SettingsSupplier3 implements Provider3 {
    public static final SettingsSupplier3 INSTANCE = new SettingsSupplier3();

    @Override
    public final Object provide() {
        SettingsGroup settings = SettingsRegistry.defaults;
        // Reads the current trading settings value on each call. Nothing is cached here.
        return TradingSettingsHolder.INSTANCE.get().value();
    }
}
