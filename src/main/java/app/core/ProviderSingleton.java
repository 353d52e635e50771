package app.core;

/**
 * Shared stateless provider that returns the current integer flag value.
 */
public final class ProviderSingleton implements ValueProvider {
    public static final ProviderSingleton INSTANCE = new ProviderSingleton();

    @Override
    public final Object get() {
        // reading the field triggers initialization of Flags
        FlagRegistry registry = Flags.DEFAULTS;
        // Read afresh on every call; the int result is returned boxed as an Integer.
        return (int) ((FlagValues) FlagSource.INSTANCE.supplier.get()).getValue();
    }
}
