/*
 * Returns the current BuildFlags.INSTANCE value, read afresh on every call to get.
 */
package app.core;

public final class BuildSupplier implements FlagSupplier {

    public static final BuildSupplier INSTANCE = new BuildSupplier();

    @Override
    public final Object get() {
        LazyFlagCache cacheInstance = FlagCacheHolder.cache;
        return BuildFlags.INSTANCE.get().value();
    }

}
