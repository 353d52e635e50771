/*
 * Wraps a provider so that its value is created at most once and then cached, using double-checked
 * locking on a volatile field. The first get calls the wrapped provider while holding this
 * object's lock, stores the result and drops the provider. Later calls return the cached value
 * without locking.
 */
package app.core;

public final class DoubleCheckProvider<T> implements javax.inject.Provider<T>, dagger.Lazy<T> {
    /**
     * Sentinel that marks "no value yet", which lets null be cached as a real result.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance;
    public volatile javax.inject.Provider<T> provider;

    @Override
    public T get() {
        T t = (T) this.instance;
        Object obj = UNINITIALIZED;
        if (t != obj) {
            return t;
        }
        synchronized (this) {
            t = (T) this.instance;
            if (t == obj) {
                t = this.provider.get();
                // If the provider's own call re-entered get and already stored a value, a
                // different result here throws instead of overwriting it.
                checkSameResult(this.instance, t);
                this.instance = t;
                // Drops the provider once its value is cached, so it is not kept alive.
                this.provider = null;
            }
        }
        return t;
    }

    public static Object checkSameResult(Object obj, Object obj2) {
        if (obj != UNINITIALIZED && obj != obj2) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + obj2 + ". This is likely due to a circular dependency.");
        }
        return obj2;
    }

    public DoubleCheckProvider(javax.inject.Provider<T> provider2) {
        this.instance = UNINITIALIZED;
        this.provider = provider2;
    }
}
