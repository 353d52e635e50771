/*
 * Constants holding the client telemetry feature at version 1 and a one-element array containing
 * it, which TelemetryClient2 returns as its required features.
 */
package app.core;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
	public static final Feature TELEMETRY_FEATURE = new Feature("CLIENT_TELEMETRY", 1L);
	public static final Feature[] TELEMETRY_FEATURES;

	static {
		Feature[] features = new Feature[]{TELEMETRY_FEATURE};
		TELEMETRY_FEATURES = features;
	}
}
