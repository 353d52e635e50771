/*
 * Singleton provider whose get returns the session value from the SessionSettings provider's
 * current object on each call.
 */
package app.core;

public final class SessionValueSupplier implements ValueProvider {

    public static final SessionValueSupplier INSTANCE = new SessionValueSupplier();

    @Override
    public final Object get() {
        LazyFlagCache flagCache = FlagRegistry.cache;
        return SessionSettings.provider.get().getSessionValue();
    }
}
