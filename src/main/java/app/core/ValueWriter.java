package app.core;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * This interface describes a code that writes a Value using an output context.
 *
 */

public interface ValueWriter<TValue, TContext> {
    /**
     * Writes the given value using the given output parameters.
     * @param value a Value to be written.
     * @param context an output context to write to.
     */
    void write(
            @NonNull TValue value, @NonNull TContext context)
            throws IOException;
}
