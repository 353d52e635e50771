/*
 * Singleton factory whose create fetches the settings source that the settings component holds
 * lazily and returns the result of its load.
 */
package app.core;

public final class FallbackSettingsProvider implements ValueFactory {

    public static final FallbackSettingsProvider INSTANCE = new FallbackSettingsProvider();

    @Override
    public final Object create() {
        LazyFlagCache flagCache = SettingsFactories.flagCache;
        return ((SettingsSource) SettingsComponent.instance.lazySource.get()).load();
    }
}
