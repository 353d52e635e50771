/*
 * Decodes the fields DataWriter encodes, from a byte source that subclasses supply through read.
 * readString builds on readInt, and either one throws EOFException when the source ends early.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads what {@link DataWriter} writes.
 */
public abstract class DataReader {

    /**
     * Reads up to the buffer's length, stopping early only at the end of the stream.
     *
     * @return the number of bytes read
     */
    public abstract int read(byte[] buffer) throws IOException;

    public int readInt() throws IOException {
        byte[] b = new byte[4];
        if (read(b) != 4) {
            throw new EOFException();
        }
        // Masking each byte with 0xFF stops sign extension, so the bytes 00 00 01 2C give 300.
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    public String readString() throws IOException {
        int length = readInt();
        // Any negative length reads as null, not only the -1 the writer uses.
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        if (read(bytes) != length) {
            throw new EOFException();
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
