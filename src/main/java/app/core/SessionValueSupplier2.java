/*
 * Returns the value of SessionFlags.INSTANCE.get() on every call without caching it, so callers
 * see changes. The single instance is built once in the static initializer.
 */
package app.core;

/**
 * Shared singleton that reads the session value on every call.
 */
public final class SessionValueSupplier2 implements ValueProvider {
    public static final SessionValueSupplier2 INSTANCE;

    static {
        INSTANCE = new SessionValueSupplier2();
    }

    @Override
    public final Object get() {
        FlagRegistry registry = FlagRegistries.DEFAULT;
        return SessionFlags.INSTANCE.get().getValue();
    }
}
