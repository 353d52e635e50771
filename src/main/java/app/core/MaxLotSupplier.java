package app.core;

/**
 * Supplies the maximum lot, narrowed to int; values beyond int range wrap.
 */
public final class MaxLotSupplier implements ValueSupplier {
    public static final MaxLotSupplier INSTANCE = new MaxLotSupplier();

    @Override
    public final Object get() {
        // Touches the token holder before the setting is read.
        SettingsToken token = SettingsTokens.DEFAULT;
        return Integer.valueOf((int) TradingSettingsProvider.INSTANCE.get().getMaxLot());
    }
}
