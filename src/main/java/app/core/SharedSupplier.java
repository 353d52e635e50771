/*
 * Supplier whose get returns getShared from the current ConfigHolder value, looked up fresh on
 * every call.
 */
package app.core;

public final class SharedSupplier implements Supplier {

    public static final SharedSupplier INSTANCE = new SharedSupplier();

    @Override
    public final Object get() {
        LazyFlagCache cache = CacheHolder.cache;
        return ConfigHolder.INSTANCE.get().getShared();
    }
    
}
