/*
 * Settings whose minimum fetch interval is fixed at 60 and whose default interval is copied from
 * the builder, which starts at the remote-config library's default.
 */
package app.core;

public class RemoteConfigSettings {

    private RemoteConfigSettings(Builder builder) {
        this.minimumFetchInterval = 60L;
        this.defaultInterval = builder.minimumFetchIntervalSeconds;
    }

    public final long minimumFetchInterval;
    public final long defaultInterval;

    public static class Builder {

        public long minimumFetchIntervalSeconds =
                com.google.firebase.remoteconfig.internal.a.i;
    }
}
