/*
 * Process-wide provider that wraps CollectionFlags in a delegate built once, in the constructor,
 * and returns the delegate's value checked as Validatable.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzik;

public final class ProtoHolderProvider implements Provider2 {
    public static final ProtoHolderProvider INSTANCE = new ProtoHolderProvider();

    public final Provider2 delegate;

    public ProtoHolderProvider() {
        CollectionFlags collectionFlags = new CollectionFlags();
        this.delegate = ScriptFunctions.toProvider(new zzik(collectionFlags));
    }

    @Override
    public final Object get() {
        return (Validatable) this.delegate.get();
    }
}
