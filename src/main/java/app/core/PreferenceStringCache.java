/*
 * Caches one string preference in memory. It reads the value through measurement.p() only on the
 * first getValue, and writes changes back through an editor.
 */
package app.core;

import android.content.SharedPreferences;

import androidx.annotation.WorkerThread;

public final class PreferenceStringCache {
    public boolean loaded;
    public final String key;
    public String cachedValue;
    public final com.google.android.gms.measurement.internal.c measurement;

    public PreferenceStringCache(com.google.android.gms.measurement.internal.c measurement, String key) {
        this.measurement = measurement;
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(key);
        this.key = key;
    }

    @WorkerThread
    public final String getValue() {
        // The loaded flag, not a null check, records the read, so a missing key cached as null is
        // not read again.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.measurement.p().getString(this.key, null);
        }
        return this.cachedValue;
    }

    @WorkerThread
    public final void setValue(String value) {
        SharedPreferences.Editor edit = this.measurement.p().edit();
        edit.putString(this.key, value);
        // apply writes to disk in the background, while the cached value changes at once.
        edit.apply();
        this.cachedValue = value;
    }
}
