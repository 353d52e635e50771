/*
 * Singleton supplier whose get returns the identifier from the IdentifierSource held in
 * IdentifierHolder.provider's lazy value.
 */
package app.core;

public final class IdentifierSupplier implements ValueSupplier {

    public static final IdentifierSupplier INSTANCE = new IdentifierSupplier();

    @Override
    public final Object get() {
        LazyFlagCache flagCache = FlagRegistry.cache;
        return ((IdentifierSource) IdentifierHolder.provider.lazyValue.get()).getIdentifier();
    }
}
