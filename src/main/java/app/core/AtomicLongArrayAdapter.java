/*
 * Gson type adapter that converts between a JSON array of numbers and an AtomicLongArray. Each
 * element is read and written through an inner element adapter.
 */
package app.core;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongArrayAdapter extends TypeAdapter {
    /**
     * The element adapter reads each element as a Number and writes each one as a Long, so it must
     * handle numeric JSON values.
     */
    public final TypeAdapter elementAdapter;

    public AtomicLongArrayAdapter(TypeAdapter jsonTypeAdapter) {
        this.elementAdapter = jsonTypeAdapter;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        // Elements are buffered first because an AtomicLongArray has a fixed length and the count
        // is unknown until endArray. For example, [4, 5, 6] gives length 3 and [] gives length 0.
        ArrayList arrayList = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            // A non-numeric element fails with ClassCastException, and a null element fails with
            // NullPointerException.
            arrayList.add(Long.valueOf(((Number) this.elementAdapter.read(reader)).longValue()));
        }
        reader.endArray();
        int size = arrayList.size();
        AtomicLongArray atomicLongArray = new AtomicLongArray(size);
        for (int i = 0; i < size; i++) {
            atomicLongArray.set(i, ((Long) arrayList.get(i)).longValue());
        }
        return atomicLongArray;
    }

    @Override
    public void write(JsonWriter writer, Object obj) throws IOException {
        AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
        writer.beginArray();
        int length = atomicLongArray.length();
        for (int i = 0; i < length; i++) {
            this.elementAdapter.write(writer, Long.valueOf(atomicLongArray.get(i)));
        }
        writer.endArray();
    }
}
