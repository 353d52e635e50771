/*
 * Keeps one stream reference, final and set at construction.
 */
package app.core;

/** Holds one stream. */
public class StreamHolder<T> {
    public final T stream;

    public StreamHolder(T stream) {
        this.stream = stream;
    }
}
