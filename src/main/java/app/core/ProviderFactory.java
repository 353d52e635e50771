/*
 * ValueProvider whose kind decides what get builds on each call. Kind 0 builds a ContextFactory
 * from a Context and two TimeSources. Any other kind builds a SchemaHelper, reading a Context, a
 * String and an Integer from the same three providers. The providers are stored the same way for
 * every kind.
 */
package app.core;

import android.content.Context;

public final class ProviderFactory implements ValueProvider {
    public final int kind;
    public final ValueProvider<Context> contextProvider;
    public final ValueProvider<TimeSource> firstProvider;
    public final ValueProvider<TimeSource> secondProvider;

    public ProviderFactory(ValueProvider provider, ValueProvider provider2, ValueProvider provider3, int kind) {
        this.kind = kind;
        switch (this.kind) {

            // Any kind other than 1 takes this branch; both branches store the providers
            // identically.
            default:
            case 0: {
                this.contextProvider = provider;
                this.firstProvider = provider2;
                this.secondProvider = provider3;
                return;
            }

            case 1: {
                this.contextProvider = provider;
                this.firstProvider = provider2;
                this.secondProvider = provider3;
            }
        }
    }

    @Override
    public Object get() {

        switch (this.kind) {

            case 0: {
                // Each call creates a new ContextFactory and asks all three providers again.
                return new ContextFactory((Context) this.contextProvider.get(), (TimeSource) this.firstProvider.get(), (TimeSource) this.secondProvider.get());
            }

            default: {
                // The second and third providers must yield a String and an Integer, or a cast
                // fails. A null Integer throws NullPointerException at intValue.
                return new SchemaHelper((Context) this.contextProvider.get(), (String) (Object) this.firstProvider.get(), ((Integer) (Object) this.secondProvider.get()).intValue());
            }
        }
    }
}
