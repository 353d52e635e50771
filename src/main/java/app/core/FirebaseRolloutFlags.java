/*
 * Declares a boolean rollout flag read from the measurement content URI, defaulting to true; the
 * first toggle is fixed at true and the second reports the flag's current value.
 */
package app.core;

public final class FirebaseRolloutFlags implements ToggleState2 {
    public static final ConfigFlag ROLLOUT_FLAG;

    static {
        ConfigFlag flag;
        flag = new ConfigFlagBuilder(null, ConfigUris.contentUriFor("com.google.android.gms.measurement"), false, true).createBoolean("measurement.client.firebase_feature_rollout.v1.enable", true);
        ROLLOUT_FLAG = flag;
    }

    @Override // app.core.ToggleState2
    public final boolean isFirst() {
        return true;
    }

    @Override // app.core.ToggleState2
    public final boolean isSecond() {
        return (Boolean) ROLLOUT_FLAG.get();
    }
}
