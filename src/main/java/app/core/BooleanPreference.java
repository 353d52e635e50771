package app.core;

import androidx.annotation.NonNull;

/**
 * A boolean preference for a key stored in a {@linkplain PreferenceStore}
 */
public class BooleanPreference extends KeyedDelegate {

    /**
     * Default returned when the key has never been stored; setEnabled writes the store and never
     * changes this field.
     */
    public final boolean enabled;

    public BooleanPreference(@NonNull PreferenceStore delegate, @NonNull String key) {
        super(delegate, key);
        this.enabled = false;
    }

    public BooleanPreference(@NonNull PreferenceStore delegate, @NonNull String key, boolean enabled) {
        super(delegate, key);
        this.enabled = enabled;
    }

    /**
     * Get value indicating the settings state
     *
     * @return Enabled or disabled
     */
    public boolean get() {
        return delegate.getBoolean(key, enabled);
    }

    /**
     * Set value indicating the settings state
     *
     * @param enabled Enabled or disabled
     */
    public void set(boolean enabled) {
        delegate.putBoolean(key, enabled);
    }
}
