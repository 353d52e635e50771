/*
 * Reads and writes one long under a fixed key of the given store, returning 0 when the key is
 * absent; set overwrites any earlier value.
 */
package app.core;

import androidx.annotation.NonNull;

/**
 * A time in epoch milliseconds for a key stored in a {@linkplain PreferenceStore}; 0 while the key
 * has never been stored.
 */
public class TimestampPreference extends KeyedDelegate {

    public TimestampPreference(@NonNull PreferenceStore delegate, @NonNull String key) {
        super(delegate, key);
    }

    public long get() {
        return delegate.getLong(key, 0L);
    }

    public void set(long time) {
        delegate.putLong(key, time);
    }
}
