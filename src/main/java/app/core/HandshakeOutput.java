package app.core;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The raw output during the handshake: once the handshake has started, what is written is kept
 * and {@link #commit()} sends it as one chunk (a 4-byte big-endian length, then the bytes). After
 * that, writes go straight through.
 */
public class HandshakeOutput extends FilterOutputStream {
    public boolean handshakeStarted;
    public final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public HandshakeOutput(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int b) throws IOException {
        if (handshakeStarted) {
            pending.write(b);
        } else {
            out.write(b);
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (handshakeStarted) {
            pending.write(b, off, len);
        } else {
            out.write(b, off, len);
        }
    }

    public void commit() throws IOException {
        byte[] bytes = pending.toByteArray();
        pending.reset();
        handshakeStarted = false;
        writeChunk(out, bytes);
        out.flush();
    }

    public static void writeChunk(OutputStream out, byte[] bytes) throws IOException {
        int n = bytes.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        out.write(bytes);
    }
}
