/*
 * Bytes enter through readFrom (from a stream) or append (from an array); both grow data first,
 * and only the first size bytes of data are valid.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * A growing byte buffer that {@link ChunkedInputStream} fills from its stream.
 */
public class ChunkBuffer {
    public byte[] data = new byte[64];
    public int size;

    /**
     * Appends exactly count bytes read from the stream.
     */
    public void readFrom(InputStream in, int count) throws IOException {
        // Growing once up front lets each read below go straight into data at offset size.
        ensureCapacity(size + count);
        while (count > 0) {
            int read = in.read(data, size, count);
            // A read returns -1 only at end of stream; reaching it before count bytes arrive
            // throws, though bytes read earlier stay counted in size.
            if (read < 0) {
                throw new EOFException();
            }
            size += read;
            count -= read;
        }
    }

    public void append(byte[] bytes, int off, int len) {
        ensureCapacity(size + len);
        System.arraycopy(bytes, off, data, size, len);
        size += len;
    }

    private void ensureCapacity(int capacity) {
        if (capacity > data.length) {
            // At least doubles: from 64 bytes, needing 100 gives 128; from 128, needing 300 gives
            // exactly 300.
            data = Arrays.copyOf(data, Math.max(capacity, data.length * 2));
        }
    }

    public static void checkBounds(byte[] b, int off, int len) {
        if (off < 0 || len < 0 || len > b.length - off) {
            throw new IndexOutOfBoundsException("off: " + off + ", len: " + len + ", length: " + b.length);
        }
    }
}
