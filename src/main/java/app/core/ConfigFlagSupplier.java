/*
 * Stateless shared supplier whose get() returns the config held by the ConfigFlags companion
 * singleton, looked up on each call.
 */
package app.core;

public final class ConfigFlagSupplier implements ValueSupplier {
    public static final ConfigFlagSupplier INSTANCE = new ConfigFlagSupplier();

    @Override
    public final Object get() {
        LazyFlagCache lazyFlagCache = FlagCaches.lazyCache;
        return ConfigFlags.Companion.get().getConfig();
    }
}
