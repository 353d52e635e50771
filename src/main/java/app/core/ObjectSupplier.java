package app.core;

/**
 * Supplies the trading setting value on demand.
 */
public final class ObjectSupplier implements ValueSupplier {
    public static final ObjectSupplier INSTANCE = new ObjectSupplier();

    @Override
    public final Object get() {
        // Touches the token holder before the setting is read.
        SettingsToken token = SettingsTokens.DEFAULT;
        return TradingSettingsProvider.INSTANCE.get().getValue();
    }
}
