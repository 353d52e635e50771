/*
 * Reads from a stream until the buffer is full or the stream ends, and returns the number of bytes
 * read. That count falls short of the buffer length only at the end of the stream.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;

public class StreamDataReader extends DataReader {
    public final InputStream in;

    public StreamDataReader(InputStream in) {
        this.in = in;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int total = 0;
        // Take a 10-byte buffer: reads of 4 and then 6 bytes return 10, while 4 bytes followed by
        // end of stream return 4. An empty buffer returns 0 without reading at all.
        while (total < buffer.length) {
            int read = in.read(buffer, total, buffer.length - total);
            if (read < 0) {
                break;
            }
            total += read;
        }
        return total;
    }
}
