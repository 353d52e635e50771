/*
 * Maps each PreferenceStore get and put onto the wrapped SharedPreferences. Getters return the
 * given default when the key is absent. Each put opens its own editor for a single key.
 */
package app.core;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * PreferenceStore over SharedPreferences. Every put uses apply, which returns before the write
 * reaches disk.
 */
public class PreferencesStore implements PreferenceStore {


    public final SharedPreferences preferences;

    public PreferencesStore(@NonNull SharedPreferences preferences) {
        this.preferences = preferences;
    }


    @Override
    public int getInt(@NonNull String key, int defaultValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(@NonNull String key, int value) {
        // One edit per call, so writing several keys through this store applies them as separate
        // changes rather than one batch.
        preferences.edit().putInt(key, value).apply();
    }


    @Override
    public void putLong(@NonNull String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public long getLong(@NonNull String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    @Override
    public boolean getBoolean(@NonNull String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(@NonNull String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public @NonNull
    String getString(@NonNull String key, @NonNull String defaultValue) {
        // Returns the default only when the key is absent; a stored value is returned as is.
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void putString(@NonNull String key, @NonNull String value) {
        preferences.edit().putString(key, value).apply();
    }
}
