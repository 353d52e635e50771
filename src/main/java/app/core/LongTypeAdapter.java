package app.core;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class LongTypeAdapter extends JsonTypeAdapter {

    @Override
    public Object read(JsonInput in) {
        Long l;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            l = null;
        } else {
            l = Long.valueOf(in.nextLong());
        }
        return l;
    }

    @Override
    public void write(com.google.gson.stream.a out, Object value) throws IOException {
        Number n = (Number) value;
        if (n == null) {
            out.N();
        } else {
            out.c0(n.toString());
        }
    }
}
