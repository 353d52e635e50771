package app.core;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

public class DoubleTypeAdapter extends JsonTypeAdapter {
    public DoubleTypeAdapter(NumberChecks numberChecks) {
    }

    @Override
    public Object read(JsonInput reader) throws MalformedJsonException {
        Double dbl;

        // JSON null reads back as a null Double rather than failing.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            dbl = null;
        } else {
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
            // The value is validated before writing; null is written as a JSON null.
            NumberChecks.checkDouble(n.doubleValue());
            writer.value(n);
        }
    }
}
