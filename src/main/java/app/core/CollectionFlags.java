/*
 * Declares one boolean config flag, read from the measurement content URI with a default of true,
 * and reports the flag's current value as the validity check.
 */
package app.core;

public final class CollectionFlags implements Validatable {
    public static final ConfigFlag ENABLED_FLAG;

    static {
        ConfigFlag flag;
        flag = new ConfigFlagBuilder(null, ConfigUris.contentUriFor("com.google.android.gms.measurement"), false, true).createBoolean("measurement.collection.log_event_and_bundle_v2", true);
        ENABLED_FLAG = flag;
    }

    @Override // app.core.Validatable
    public final boolean isValid() {
        return (Boolean) ENABLED_FLAG.get();
    }
}
