/*
 * Base for writers of transfer objects. Subclasses write whole messages and state their protocol
 * version, using these primitives over one DataOutputStream.
 */
package app.core;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Writes the field primitives of transfer objects in the encoding {@link TransferInput} reads.
 */
public abstract class MessageWriter {

    public final DataOutputStream out;

    public MessageWriter(OutputStream out) {
        // An existing DataOutputStream is used as it is rather than wrapped again.
        this.out = out instanceof DataOutputStream ? (DataOutputStream) out : new DataOutputStream(out);
    }

    public abstract void writeMessage(TransferObject message) throws IOException;

    public abstract int getProtocolVersion();

    public void writeInt(int value) throws IOException {
        out.writeInt(value);
    }

    public void writeCompactInt(int value) throws IOException {
        // Zigzag maps small negatives to small codes. Then seven bits go into each byte, low bits
        // first, with the high bit set when more bytes follow. So 300 becomes 600, written as 0xD8
        // 0x04, and -1 is written as 0x01.
        int v = (value << 1) ^ (value >> 31);
        while ((v & ~0x7F) != 0) {
            out.write((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        out.write(v);
    }

    public void writeLong(long value) throws IOException {
        out.writeLong(value);
    }

    public void writeBoolean(boolean value) throws IOException {
        out.writeBoolean(value);
    }

    public void writeString(String value) throws IOException {
        if (value == null) {
            // Null is written as length -1, distinct from empty, which is length 0 with no bytes.
            writeCompactInt(-1);
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The prefix counts UTF-8 bytes, not characters.
        writeCompactInt(bytes.length);
        out.write(bytes);
    }

    public void writeUTF(String value) throws IOException {
        writeString(value);
    }

    public void flush() throws IOException {
        out.flush();
    }
}
