/*
 * Storage contract with one getter and one putter per type. Because of getString's @NonNull
 * default and result, a caller gets a non-null string even for a key that was never stored.
 */
package app.core;

import androidx.annotation.NonNull;

/**
 * Typed key-value storage behind the app's preferences; a value is read with the default to return
 * when its key was never stored.
 */
public interface PreferenceStore {

    int getInt(@NonNull String key, int defaultValue);

    void putInt(@NonNull String key, int value);

    long getLong(@NonNull String key, long defaultValue);

    void putLong(@NonNull String key, long value);

    boolean getBoolean(@NonNull String key, boolean defaultValue);

    void putBoolean(@NonNull String key, boolean value);

    @NonNull
    String getString(@NonNull String key, @NonNull String defaultValue);

    void putString(@NonNull String key, @NonNull String value);
}
