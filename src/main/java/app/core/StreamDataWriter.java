/*
 * Passes each byte array whole to the wrapped stream without flushing, so a buffered stream holds
 * the bytes until it is flushed.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

public class StreamDataWriter extends DataWriter {
    public final OutputStream out;

    public StreamDataWriter(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        out.write(bytes);
    }
}
