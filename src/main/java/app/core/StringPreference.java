/*
 * Binds one key of a preference store to a string get and set pair. Both calls forward to the
 * store under that same key.
 */
package app.core;

import androidx.annotation.NonNull;

/**
 * A string preference for a key stored in a {@linkplain PreferenceStore}; reads "" while the key
 * has never been stored.
 */
public class StringPreference extends KeyedDelegate {

    public StringPreference(@NonNull PreferenceStore delegate, @NonNull String key) {
        super(delegate, key);
    }

    @NonNull
    public String get() {
        return delegate.getString(key, "");
    }

    public void set(@NonNull String value) {
        delegate.putString(key, value);
    }
}
