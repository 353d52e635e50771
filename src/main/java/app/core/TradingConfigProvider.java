package app.core;

public final class TradingConfigProvider implements ConfigSupplier {
    public static final TradingConfigProvider INSTANCE = new TradingConfigProvider();

    @Override
    public final Object get() {
        // reading the registry makes sure it is initialised first
        ConfigStore store = ConfigRegistry.store;
        // Calls through the flags holder on every get, so the value is never cached here.
        return TradingConfigFlags.INSTANCE.get().tradingValue();
    }
}
