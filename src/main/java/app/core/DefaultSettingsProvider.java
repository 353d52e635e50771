/*
 * Singleton factory whose create returns the current value of the shared trading settings holder's
 * instance.
 */
package app.core;

public final class DefaultSettingsProvider implements ValueFactory {

    public static final DefaultSettingsProvider INSTANCE = new DefaultSettingsProvider();

    @Override
    public final Object create() {
        LazyFlagCache flagCache = SettingsFactories.flagCache;
        return TradingSettingsHolder.instance.get().current();
    }
}
