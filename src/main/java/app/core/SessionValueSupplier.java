package app.core;

public final class SessionValueSupplier implements ValueSupplier {

    public static final SessionValueSupplier INSTANCE = new SessionValueSupplier();

    @Override
    public final Object get() {
        LazyFlagCache flagCache = FlagRegistry.cache;
        return SessionSettings.provider.get().getSessionValue();
    }
}
