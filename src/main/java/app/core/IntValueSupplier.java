package app.core;

/**
 * Supplies the rate count, narrowed to int; values beyond int range wrap.
 */
public final class IntValueSupplier implements ValueProvider {
    public static final IntValueSupplier INSTANCE = new IntValueSupplier();

    @Override
    public final Object get() {
        // Touches the token holder before the setting is read.
        SettingsToken token = SettingsTokens.DEFAULT;
        return Integer.valueOf((int) RateSettingsProvider.INSTANCE.get().getCount());
    }
}
