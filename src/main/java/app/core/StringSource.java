/*
 * Supplies a string value that must never be null.
 */
package app.core;

import androidx.annotation.NonNull;

public interface StringSource {
    @NonNull
    String getValue();
}
