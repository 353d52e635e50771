/*
 * Exposes one boolean flag, measurement.collection.synthetic_data_mitigation, which defaults to
 * false. The flag is built once in the static initializer from a content-provider URI, and each
 * call unboxes the supplier's current value.
 */
package app.core;

import android.net.Uri;

public final class SyntheticDataFlag implements FeatureFlag {
    public static final FlagSupplier syntheticDataMitigation;

    static {
        Uri uri = FlagUriHelper.getContentProviderUri("com.google.android.gms.measurement");
        syntheticDataMitigation = new FlagFactory(null, uri, false, true).createFlag(
                "measurement.collection.synthetic_data_mitigation", false);
    }

    @Override
    public final boolean isSyntheticDataMitigationEnabled() {
        return (Boolean) syntheticDataMitigation.get();
    }
}
