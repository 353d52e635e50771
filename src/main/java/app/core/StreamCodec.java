/*
 * Holds one input and one output of any types. Both are set once by a subclass's constructor and
 * only read afterwards.
 */
package app.core;

/**
 * One reading and one writing end laid over a connection's streams, as a codec layer (zlib, the
 * object reader and writer).
 */
public abstract class StreamCodec<I, O> {

    private final I input;
    private final O output;

    protected StreamCodec(I input, O output) {
        this.input = input;
        this.output = output;
    }

    public I getInput() {
        return input;
    }

    public O getOutput() {
        return output;
    }
}
