/*
 * Shared singleton provider that reads the count from the current SessionFlags instance, casts it
 * to int and returns it boxed.
 */
package app.core;

public final class SessionIntSupplier implements ValueProvider {
    public static final SessionIntSupplier INSTANCE;

    static {
        INSTANCE = new SessionIntSupplier();
    }

    @Override
    public final Object provide() {
        FlagRegistry registry = FlagRegistries.DEFAULT;
        return (int) SessionFlags.INSTANCE.get().getCount();
    }
}
