/*
 * Holds an optional label and an enabled flag, both fixed at construction.
 */
package app.core;

import androidx.annotation.Nullable;

public final class ResultEntry {
    public final boolean enabled;
    @Nullable
    public final String label;

    public ResultEntry(String category, @Nullable String label, int index, boolean enabled) {
        this.label = label;
        this.enabled = enabled;
    }

}
