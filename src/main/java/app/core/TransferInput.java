/*
 * Base reader for transfer object fields. Subclasses supply object reading, reset and the protocol
 * version, while the primitive readers here decode from one DataInputStream. readString builds on
 * readCompactInt, and readUTF is the same as readString.
 */
package app.core;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the field primitives of transfer objects. The encoding, shared with {@link MessageWriter}:
 * an int is 4 bytes big-endian, a compact int is a zigzag varint (7 bits a byte, low bits first),
 * a long is 8 bytes big-endian, a boolean is one byte, a string is a compact length (-1 for null)
 * followed by that many UTF-8 bytes.
 */
public abstract class TransferInput {

    public final DataInputStream in;

    public TransferInput(InputStream in) {
        // Wraps only when needed, so a passed DataInputStream is read directly.
        this.in = in instanceof DataInputStream ? (DataInputStream) in : new DataInputStream(in);
    }

    public abstract <T extends TransferObject> T readObject() throws IOException;

    /**
     * Forgets the objects read so far.
     */
    public abstract void reset();

    public abstract int getProtocolVersion();

    public int readInt() throws IOException {
        return in.readInt();
    }

    public int readCompactInt() throws IOException {
        int result = 0;
        // Reads at most five bytes, with shifts 0 to 28. If the fifth byte still has its
        // continuation bit set, the loop ends and the value is rejected as malformed.
        for (int shift = 0; shift < 35; shift += 7) {
            int b = in.read();
            if (b < 0)
                throw new EOFException();
            result |= (b & 0x7F) << shift;
            // Undoes the zigzag on the last byte: raw 3 gives -2, raw 4 gives 2. So the single
            // byte 0x01 decodes to -1, which readString treats as null.
            if ((b & 0x80) == 0)
                return (result >>> 1) ^ -(result & 1);
        }
        throw new IOException("Malformed compact int");
    }

    public long readLong() throws IOException {
        return in.readLong();
    }

    public boolean readBoolean() throws IOException {
        return in.readBoolean();
    }

    public String readString() throws IOException {
        int length = readCompactInt();
        // Any negative length yields null, not only -1.
        if (length < 0)
            return null;
        byte[] bytes = new byte[length];
        // readFully throws EOFException if the stream ends before length bytes, so no partial
        // string is ever returned.
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public String readUTF() throws IOException {
        return readString();
    }
}
