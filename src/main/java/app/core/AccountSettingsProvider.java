/*
 * Supplies the account settings flag on demand, read from the AccountSettings singleton each time
 * provide is called.
 */
package app.core;

public final class AccountSettingsProvider implements Provider3 {
    public static final AccountSettingsProvider instance = new AccountSettingsProvider();

    @Override
    public final Object provide() {
        LazyFlagCache lazyFlagCache = SettingsRegistry.flagCache;
        return AccountSettings.INSTANCE.get().readFlag();
    }
}
