/*
 * Reads one boolean remote-config flag that is stored under the measurement content URI, with a
 * default of true.
 */
package app.core;

public final class DeeplinkFlags implements DeeplinkFlagSource {
    public static final ConfigFlag deeplinkFromBowFlag = new ConfigFlagFactory(null, ConfigUris.contentUri("com.google.android.gms.measurement"), false, true).createBoolean("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);

    @Override
    public final boolean isDeeplinkFromBowEnabled() {
        // Each call reads the flag again and unboxes its current value.
        return ((Boolean) deeplinkFromBowFlag.get()).booleanValue();
    }
}
