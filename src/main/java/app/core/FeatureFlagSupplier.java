/*
 * Stateless shared supplier whose get() returns the config held by the FeatureFlags companion
 * singleton, looked up on each call.
 */
package app.core;

public final class FeatureFlagSupplier implements ValueSupplier {
    public static final FeatureFlagSupplier INSTANCE = new FeatureFlagSupplier();

    @Override
    public final Object get() {
        LazyFlagCache lazyFlagCache = FlagCaches.lazyCache;
        return FeatureFlags.Companion.get().getConfig();
    }
}
