package app.core;

/**
 * Shared singleton that reads the session value on every call.
 */
public final class SessionValueSupplier implements ValueProvider {
    public static final SessionValueSupplier INSTANCE;

    static {
        INSTANCE = new SessionValueSupplier();
    }

    @Override
    public final Object provide() {
        FlagRegistry registry = FlagRegistries.DEFAULT;
        return SessionFlags.INSTANCE.get().getValue();
    }
}
