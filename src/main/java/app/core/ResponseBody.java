/*
 * Abstract response body whose subclasses supply length, media type and a source, and which can
 * decode the whole body to a string. The charset comes from a leading byte order mark, else from
 * the content type, else UTF-8, and the source is closed whether decoding succeeds or fails.
 */
package app.core;

import java.io.Closeable;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class ResponseBody implements Closeable {
    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract BufferedSource source();

    /**
     * Closing delegates to the source and ignores failures.
     */
    public void close() {
        Util.closeQuietly(source());
    }

    public final String string() {
        try {
            BufferedSource source = source();
            String str;
            try {
                MediaType contentType = contentType();
                // A missing content type, or one without a charset, falls back to UTF-8.
                Charset charset = contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
                // A leading byte order mark overrides the declared charset.
                int bom = source.select(Util.UNICODE_BOMS);
                // select returns the index of the matched mark or -1, and indexes 0 to 4 map in
                // order to UTF-8, UTF-16BE, UTF-16LE, UTF-32BE and UTF-32LE.
                if (bom != -1) {
                    if (bom == 0) {
                        charset = StandardCharsets.UTF_8;
                    } else if (bom == 1) {
                        charset = StandardCharsets.UTF_16BE;
                    } else if (bom == 2) {
                        charset = StandardCharsets.UTF_16LE;
                    } else if (bom == 3) {
                        charset = Util.UTF_32_BE;
                    } else if (bom == 4) {
                        charset = Util.UTF_32_LE;
                    } else {
                        throw new AssertionError();
                    }
                }
                str = source.readString(charset);
            } catch (Throwable th) {
                // On failure the source is still closed, and a close error is attached as
                // suppressed so the first error stays primary.
                if (source != null) {
                    try {
                        source.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            source.close();
            return str;
        } catch (Throwable th) {
            // Rethrows checked exceptions unchanged without declaring them.
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
