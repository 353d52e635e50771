/*
 * Reads the TimeFlags supplier, casts its value to EnableCheck, and returns isEnabled boxed as a
 * Boolean.
 */
package app.core;

public final class TimeSupplier implements FlagSupplier {

    public static final TimeSupplier INSTANCE = new TimeSupplier();

    @Override
    public final Object get() {
        LazyFlagCache cacheInstance = FlagCacheHolder.cache;
        return ((EnableCheck) TimeFlags.INSTANCE.supplier.get()).isEnabled();
    }
    
}
