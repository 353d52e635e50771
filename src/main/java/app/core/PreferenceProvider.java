/*
 * Supplies the trading settings' preference value through a singleton, querying the holder anew on
 * every get call.
 */
package app.core;

public final class PreferenceProvider implements ValueProvider {
    public static final PreferenceProvider INSTANCE= new PreferenceProvider();

    @Override
    public final Object get() {
        // reads FlagSources.DEFAULT before the holder is queried
        FlagSource defaultSource = FlagSources.DEFAULT;
        return TradingSettingsHolder.INSTANCE.get().getPreference();
    }
}
