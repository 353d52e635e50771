/*
 * Gson adapter for Double values. JSON null maps to Java null in both directions, and numbers are
 * read with nextDouble.
 */
package com.google.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

public class DoubleTypeAdapter extends TypeAdapter {
    public DoubleTypeAdapter(Gson gson) {
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        Double dbl;

        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            dbl = null;
        } else {
            // nextDouble also accepts a quoted number such as "1.5". On a non-lenient reader it
            // throws for NaN or infinity.
            dbl = reader.nextDouble();
        }

        return dbl;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        Number n = (Number) value;
        if (n == null) {
            writer.nullValue();
        } else {
            // Throws IllegalArgumentException for NaN or infinity, e.g. 0.0/0.0, before anything
            // is written.
            Gson.checkValidFloatingPoint(n.doubleValue());
            writer.value(n);
        }
    }
}
