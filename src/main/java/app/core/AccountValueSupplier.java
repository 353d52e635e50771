/*
 * Singleton provider that reads the current account value from the account supplier on every get
 * call.
 */
package app.core;

public final class AccountValueSupplier implements ValueProvider {
    public static final AccountValueSupplier INSTANCE = new AccountValueSupplier();

    @Override
    public final Object get() {
        return AccountSupplier.INSTANCE.get().currentAccountValue();
    }
}
