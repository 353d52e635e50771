/*
 * Adds no behavior: every read and write goes through StringPreference with the given store and
 * key.
 */
package app.core;

import androidx.annotation.NonNull;

/**
 * A version (or id) kept as its text form, "" while nothing is stored.
 */
public class VersionPreference extends StringPreference {

    public VersionPreference(@NonNull PreferenceStore delegate, @NonNull String key) {
        super(delegate, key);
    }
}
