/*
 * Request body that joins parallel name and value lists into separated pairs for the form content
 * type. The strings are written as given by writeUtf8. contentLength and writeTo share writeBody:
 * counting mode writes into a scratch Buffer and returns its size, while writing mode goes
 * straight into the sink's buffer and returns zero.
 */
package app.core;

import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSink;

import java.util.ArrayList;
import java.util.List;

public final class FormUrlEncodedBody extends RequestBody {
    public static final MediaType CONTENT_TYPE = MediaType.get("application/x-www-form-urlencoded");
    public final List<String> names;
    public final List<String> values;

    public FormUrlEncodedBody(List<String> list, List<String> list2) {
        this.names = Util.toImmutableList(list);
        this.values = Util.toImmutableList(list2);
    }

    // Counts the encoded length when countBytes is set, otherwise writes the form to the sink.
    public final long writeBody(BufferedSink byteSink, boolean countBytes) {
        Buffer buffer;
        long size;
        if (countBytes) {
            buffer = new Buffer();
        } else {
            buffer = byteSink.getBuffer();
        }
        // values must have at least as many entries as names, because both are read at the same
        // index for every name.
        int count = this.names.size();
        for (int i = 0; i < count; i++) {
            // A separator byte goes before every pair but the first, and a second separator goes
            // between each name and its value.
            if (i > 0) {
                buffer.writeByte(38);
            }
            buffer.writeUtf8(this.names.get(i));
            buffer.writeByte(61);
            buffer.writeUtf8(this.values.get(i));
        }
        if (countBytes) {
            size = buffer.size();
            // The scratch buffer is emptied once measured. The null sink passed by contentLength
            // is never touched in this mode.
            buffer.clear();
        } else {
            size = 0;
        }
        return size;
    }

    @Override
    public long contentLength() {
        return writeBody(null, true);
    }

    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public void writeTo(BufferedSink byteSink) {
        writeBody(byteSink, false);
    }

    public static final class Builder {
        public final List<String> names = new ArrayList<>();
        public final List<String> values = new ArrayList<>();
    }
}
