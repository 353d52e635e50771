/*
 * Encodes handshake fields for DataReader. Subclasses supply write, every int goes through the
 * shared intCodec, and writeString emits the length prefix before the UTF-8 bytes.
 */
package app.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes the handshake fields: ints through {@link #intCodec} (4 bytes big-endian), strings as an
 * int byte length (-1 for null) and the UTF-8 bytes.
 */
public abstract class DataWriter {
    public final IntCodec intCodec = IntCodec.FIXED;

    public abstract void write(byte[] bytes) throws IOException;

    public void writeString(String value) throws IOException {
        if (value == null) {
            intCodec.writeInt(-1, this);
            return;
        }
        // The prefix counts UTF-8 bytes, not chars, so a two-byte character such as é counts as 2.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        intCodec.writeInt(bytes.length, this);
        write(bytes);
    }

    public interface IntCodec {
        /**
         * Unsigned shifts take the bytes from most to least significant, and each cast keeps the
         * low eight bits, so 300 is written as 00 00 01 2C.
         */
        IntCodec FIXED = (value, out) -> out.write(new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value});

        void writeInt(int value, DataWriter out) throws IOException;
    }
}
