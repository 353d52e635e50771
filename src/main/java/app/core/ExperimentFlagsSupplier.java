/*
 * Supplies process-wide ExperimentFlags from a delegate built once, when INSTANCE is created;
 * initialize fetches the flags and calls check on them.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzik;

public final class ExperimentFlagsSupplier implements ValueSupplier {

    public final ValueSupplier delegate;

    @Override
    public final ExperimentFlags get() {
        // The cast assumes the delegate yields ExperimentFlags; any other value throws
        // ClassCastException.
        return (ExperimentFlags) this.delegate.get();
    }

    public static final ExperimentFlagsSupplier INSTANCE = new ExperimentFlagsSupplier();

    public ExperimentFlagsSupplier() {
        ExperimentFlagsImpl instance = new ExperimentFlagsImpl();
        zzik initialized = new zzik(instance);
        this.delegate = ScriptFunctions.wrap(initialized);
    }

    public static boolean initialize() {
        INSTANCE.get().check();
        return true;
    }
}
