/*
 * Shared singleton provider that returns the remote setting from the current RemoteSettingFlags
 * instance on every provide call.
 */
package app.core;

public final class RemoteSettingSupplier implements ValueProvider {
    public static final RemoteSettingSupplier INSTANCE;

    static {
        INSTANCE = new RemoteSettingSupplier();
    }

    @Override
    public final Object provide() {
        FlagRegistry registry = FlagRegistries.DEFAULT;
        return RemoteSettingFlags.INSTANCE.get().getRemoteSetting();
    }
}
