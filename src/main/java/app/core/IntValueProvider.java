/*
 * Supplies the trading settings' numeric value, narrowed to int by a cast and boxed, read afresh
 * from the holder on every get.
 */
package app.core;

public final class IntValueProvider implements ValueProvider {
    public static final IntValueProvider INSTANCE = new IntValueProvider();

    @Override
    public final Object get() {
            // reads FlagSources.DEFAULT before the holder is queried
            FlagSource defaultSource = FlagSources.DEFAULT;
            return (int) TradingSettingsHolder.INSTANCE.get().getNumericValue();
    }
}
