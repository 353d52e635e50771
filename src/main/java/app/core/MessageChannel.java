/*
 * A closeable two-way channel of typed messages whose reads and writes can fail with IOException.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;

/**
 * Reads and writes whole messages over a connection.
 */
public interface MessageChannel<I, O> extends Closeable {
    I read() throws IOException;

    void write(O message) throws IOException;
}
