/*
 * Stateless shared supplier that takes ServiceFlags.INSTANCE's delegate instance, casts it to
 * ServiceFlagValues and returns its get() result.
 */
package app.core;

public final class ServiceFlagSupplier implements ValueSupplier {
    public static final ServiceFlagSupplier INSTANCE = new ServiceFlagSupplier();

    @Override
    public final Object get() {
        LazyFlagCache lazyFlagCache = FlagCaches.lazyCache;
        return ((ServiceFlagValues) ServiceFlags.INSTANCE.delegate.getInstance()).get();
    }
}
