/*
 * Wraps a provider so that its value is created once, lazily, and reused. It uses double-checked
 * locking on a volatile field.
 */
package app.core;

public final class ScopedProvider<T> implements Provider<T> {
    /**
     * Sentinel meaning no value is stored yet, distinct from any real result including null.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> provider;

    public ScopedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    public static Object checkSameInstance(Object obj, Object obj2) {
        // Passes when nothing was stored yet or the same object came back; a different object
        // means a recursive get produced a second value.
        if (!(obj != UNINITIALIZED) || obj == obj2) {
            return obj2;
        }
        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + obj + " & " + obj2 + ". This is likely due to a circular dependency.");
    }

    @Override
    public T get() {
        Object t = this.instance;
        if (t == UNINITIALIZED) {
            synchronized (this) {
                t = this.instance;
                if (t == UNINITIALIZED) {
                    t = this.provider.get();
                    checkSameInstance(this.instance, t);
                    this.instance = t;
                    // The delegate is released after the first successful call so that it is no
                    // longer referenced.
                    this.provider = null;
                }
            }
        }
        return (T) t;
    }
}
