package app.core;

import androidx.annotation.NonNull;

/**
 * Represents an operation that accepts a single string argument and returns no result.
 *
 */
public interface StringConsumer {

    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     */
    void accept(@NonNull String t);
}
