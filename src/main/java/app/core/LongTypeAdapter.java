/*
 * Gson adapter for Long values: reading turns a JSON null into null and anything else into a long,
 * and writing emits any Number as a JSON string through toString.
 */
package app.core;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class LongTypeAdapter extends TypeAdapter {

    @Override
    public Object read(JsonReader in) throws IOException {
        Long l;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            l = null;
        } else {
            // nextLong also accepts a numeric string, while a fractional or out-of-range value
            // throws.
            l = Long.valueOf(in.nextLong());
        }
        return l;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        Number n = (Number) value;
        if (n == null) {
            out.nullValue();
        } else {
            // The number is written as a quoted string, so 42 becomes "42", which read accepts
            // again through nextLong.
            out.value(n.toString());
        }
    }
}
