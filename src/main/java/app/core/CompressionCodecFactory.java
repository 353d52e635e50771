/*
 * Contract for listing the compression methods compatible with a given one, and for wrapping a
 * stream pair into an input and output codec for a method.
 */
package app.core;

import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public interface CompressionCodecFactory {
    List<CompressionMethod> listCompatibleMethods(CompressionMethod compressionMethod);

    StreamPair<InputStream, OutputStream> createCodec(StreamPair<?, ?> stream, CompressionMethod compressionMethod);
}
