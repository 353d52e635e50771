/*
 * Base for bodies that carry a content type and write themselves to a ByteSink; create wraps a
 * whole byte array as one body.
 */
package app.core;

public abstract class ByteBody {

    public static ByteBody create(final ContentType contentType, final byte[] content) {
        // The whole array is used, so the offset is 0 and the count is the full length; a null
        // array fails at content.length.
        int offset = 0;
        int byteCount = content.length;
        RangeChecks.checkOffsetAndCount(content.length, offset, byteCount);

        return new ByteArrayBody(contentType, byteCount, content, offset);
    }

    public abstract ContentType contentType();

    /**
     * Returns -1 unless a subclass overrides it.
     */
    public long contentLength() {
        return -1L;
    }

    public abstract void writeTo(ByteSink sink);
    
}
