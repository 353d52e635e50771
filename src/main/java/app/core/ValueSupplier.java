/*
 * Singleton provider that reads the account settings' value again on every get call.
 */
package app.core;

public final class ValueSupplier implements ValueProvider {
    public static final ValueSupplier INSTANCE = new ValueSupplier();

    @Override
    public final Object get() {
        return AccountSettingsHolder.INSTANCE.get().getValue();
    }
}
