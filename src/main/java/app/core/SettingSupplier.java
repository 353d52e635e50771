/*
 * Shared singleton provider that returns the setting from the current SettingFlags instance on
 * every provide call.
 */
package app.core;

public final class SettingSupplier implements ValueProvider {
    public static final SettingSupplier INSTANCE;

    static {
        INSTANCE = new SettingSupplier();
    }

    @Override
    public final Object provide() {
        FlagRegistry registry = FlagRegistries.DEFAULT;
        return SettingFlags.INSTANCE.get().getSetting();
    }
}
