package app.core;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * {@link StreamCodec} that performs zlib compression on {@link java.io.OutputStream OutputStream}
 * and decompression on the {@link java.io.InputStream InputStream}
 */
public class ZlibCodec extends StreamCodec<InputStream, OutputStream> {

    /**
     * Defaults to 4096 bytes unless the system property overrides it.
     */
    public static final int BUFFER_SIZE = Integer.getInteger("pipestone.zlib.buffer.size", 4096);

    public ZlibCodec(StreamPair<?, ?> pair) {
        super(new InflaterInputStream(pair.getInputStream()), new BufferedOutputStream(new DeflaterOutputStream(pair.getOutputStream(), new Deflater(Deflater.BEST_COMPRESSION), true), BUFFER_SIZE));
    }
}
