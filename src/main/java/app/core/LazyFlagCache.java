/*
 * Lazily caches a flag value and falls back to defaultValue when no runtime is set or reading
 * fails. On the main thread get only reads the cached value. On a worker thread get refreshes the
 * cachedValue of every flag listed in FlagCaches.all, and then asks this flag's own provider for a
 * fresh value. Writes to cachedValue take the static lock, which all instances share.
 */
package app.core;

import androidx.annotation.GuardedBy;

import java.util.List;

public final class LazyFlagCache {
    public static final Object lock;
    @GuardedBy("cachingLock")
    public volatile Object cachedValue;
    public final Object cachingLock;
    public final Object defaultValue;
    public final String key;
    public final ValueSupplier provider;
    public final Object sentinel;

    static {
        lock = new Object();
    }

    public LazyFlagCache(String string, Object defaultValue, Object sentinel, final ValueSupplier valueSupplier) {
        this.cachingLock = new Object();
        this.cachedValue = null;
        this.key = string;
        this.defaultValue = defaultValue;
        this.sentinel = sentinel;
        this.provider = valueSupplier;
    }

    /**
     * A non-null argument overrides everything and is returned as is.
     */
    public final Object get(final Object o) {
        synchronized (this.cachingLock) {
        }
        if (o != null) {
            return o;
        }
        // Before any RuntimeState exists, no provider is consulted.
        if (RuntimeState.current == null) {
            return this.defaultValue;
        }
        synchronized (LazyFlagCache.lock) {
            // The main thread never calls providers; if no refresh has stored a value yet, it gets
            // defaultValue.
            if (ScopeModule.isMainThread()) {
                return this.cachedValue == null ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            // refresh the cached value of every registered flag
            for (LazyFlagCache flag : (List<LazyFlagCache>) FlagCaches.all) {
                if (ScopeModule.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                // A flag with no provider, or whose provider throws IllegalStateException, gets
                // null as its cached value, so its later main-thread reads fall back to its
                // default.
                Object value = null;
                try {
                    ValueSupplier supplier = flag.provider;
                    if (supplier != null) {
                        value = supplier.get();
                    }
                } catch (final IllegalStateException ex) {}
                synchronized (LazyFlagCache.lock) {
                    flag.cachedValue = value;
                }
            }
        } catch (final SecurityException ex) {}
        // The provider is called again even after the refresh, so on this path it runs twice for
        // this flag; the refreshed cache is only read by later main-thread calls.
        ValueSupplier supplier = this.provider;
        if (supplier == null) {
            return this.defaultValue;
        }
        // Either failure type gives defaultValue rather than leaving the exception to the caller.
        try {
            return supplier.get();
        } catch (SecurityException ex) {
            return this.defaultValue;
        } catch (IllegalStateException ex) {
            return this.defaultValue;
        }
    }
}
