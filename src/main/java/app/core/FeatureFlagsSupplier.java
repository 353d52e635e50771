/*
 * Supplies process-wide FeatureFlags from a delegate set up once with INSTANCE; initialize fetches
 * them and runs their check.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzik;

public final class FeatureFlagsSupplier implements ValueSupplier {
    public final ValueSupplier delegate;

    public static final FeatureFlagsSupplier INSTANCE = new FeatureFlagsSupplier();

    public FeatureFlagsSupplier() {
        FeatureFlagsImpl instance = new FeatureFlagsImpl();
        zzik initialized = new zzik(instance);
        this.delegate = ScriptFunctions.wrap(initialized);
    }

    public static boolean initialize() {
        INSTANCE.get().check();
        return true;
    }

    @Override
    public final FeatureFlags get() {
        // A delegate value that is not FeatureFlags makes this cast throw ClassCastException.
        return (FeatureFlags) delegate.get();
    }
}
