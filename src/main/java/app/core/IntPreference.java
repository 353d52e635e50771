/*
 * Reads and writes one int under the key that KeyedDelegate holds. set overwrites any earlier
 * value, and get passes 0 as the store's default.
 */
package app.core;

import androidx.annotation.NonNull;

/**
 * An int preference for a key stored in a {@linkplain PreferenceStore}; 0 while the key has never
 * been stored.
 */
public class IntPreference extends KeyedDelegate {

    public IntPreference(@NonNull PreferenceStore delegate, @NonNull String key) {
        super(delegate, key);
    }

    public int get() {
        return delegate.getInt(key, 0);
    }

    public void set(int value) {
        delegate.putInt(key, value);
    }
}
