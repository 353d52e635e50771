/*
 * Supplies the chart settings flag on demand, read from the ChartSettings singleton on each
 * provide call.
 */
package app.core;

public final class ChartSettingsProvider implements Provider3 {
    public static final ChartSettingsProvider instance = new ChartSettingsProvider();

    @Override
    public final Object provide() {
        LazyFlagCache lazyFlagCache = SettingsRegistry.flagCache;
        return ChartSettings.INSTANCE.get().readFlag();
    }
}
