/*
 * Store contract: read the current text, store a value with text, or clear.
 */
package app.core;

import androidx.annotation.Nullable;

public interface KeyValueStore2 {
    @Nullable
    String peek();

    void store(long value, String text);

    void clear();
}
