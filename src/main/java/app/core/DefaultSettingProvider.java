/*
 * Supplies the trading settings' default setting as an Object through a shared singleton, querying
 * the holder again on each get call.
 */
package app.core;

public final class DefaultSettingProvider implements ValueProvider {
    public static final DefaultSettingProvider INSTANCE= new DefaultSettingProvider();

    @Override
    public final Object get() {
        // reads FlagSources.DEFAULT before the holder is queried
        FlagSource defaultSource = FlagSources.DEFAULT;
        return TradingSettingsHolder.INSTANCE.get().getDefaultSetting();
    }
}
