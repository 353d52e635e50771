/*
 * Chooses and builds the stream codec for a negotiated compression method. listCompatibleMethods
 * answers a ZLIB request with ZLIB first and NONE as the fallback, and any other request with NONE
 * only. createCodec hands back the given pair unchanged for every method but ZLIB. For ZLIB it
 * wraps the pair in one ZlibCodec and exposes that codec's streams.
 */
package app.core;

import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Offers ZLIB with NONE as the fallback, and wraps a stream pair in {@link ZlibCodec} for ZLIB.
 */
public class ZlibCodecFactory implements CompressionCodecFactory {

    @Override
    public List<CompressionMethod> listCompatibleMethods(CompressionMethod compressionMethod) {
        return compressionMethod == CompressionMethod.ZLIB
                ? Arrays.asList(CompressionMethod.ZLIB, CompressionMethod.NONE)
                : Collections.singletonList(CompressionMethod.NONE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public StreamPair<InputStream, OutputStream> createCodec(final StreamPair<?, ?> stream, CompressionMethod compressionMethod) {
        if (compressionMethod != CompressionMethod.ZLIB) {
            // The cast is unchecked, so the caller gets the same pair back and its streams must
            // already be an InputStream and an OutputStream.
            return (StreamPair<InputStream, OutputStream>) stream;
        }
        final ZlibCodec codec = new ZlibCodec(stream);
        return new StreamPair<InputStream, OutputStream>() {
            @Override
            public InputStream getInputStream() {
                return codec.getInput();
            }

            @Override
            public OutputStream getOutputStream() {
                return codec.getOutput();
            }

            @Override
            public void close() throws IOException {
                // close goes to the wrapped pair, not to the codec's streams.
                stream.close();
            }
        };
    }
}
