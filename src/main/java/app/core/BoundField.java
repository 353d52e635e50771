/*
 * Reflective binding of one object field to a JSON adapter. read decodes a value with the field's
 * adapter and stores it into the target object. write reads the field's current value and encodes
 * it, either with the adapter directly or through a RuntimeTypeWrapper.
 */
package app.core;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public class BoundField extends ReflectiveTypeAdapter.Base {
    public final Field field;
    public final boolean serialized;
    public final JsonTypeAdapter typeAdapter;
    public final TypeAdapterContext typeAdapterContext;
    public final RuntimeType typeAdapterRuntime;
    public final boolean optional;

    public BoundField(ReflectiveTypeAdapter adapter, String name, boolean writing, boolean reading, Field field, boolean annotated, JsonTypeAdapter typeAdapterNew, TypeAdapterContext gson, RuntimeType typeToken, boolean annotation) {
        super(name, writing, reading);
        this.field = field;
        this.serialized = annotated;
        this.typeAdapter = typeAdapterNew;
        this.typeAdapterContext = gson;
        this.typeAdapterRuntime = typeToken;
        this.optional = annotation;
    }

    @Override
    public void read(JsonInput reader, Object value) throws MalformedJsonException, IllegalAccessException, MalformedURLException, UnknownHostException {
        Object fieldValue = this.typeAdapter.read(reader);
        // A null result is stored only when optional is false, so an optional field keeps its
        // current value when the JSON yields null.
        if (fieldValue != null || !this.optional) {
            this.field.set(value, fieldValue);
        }
    }

    @Override
    public void write(com.google.gson.stream.a writer, Object value) throws IOException, IllegalAccessException {
        // When serialized is true the adapter is used directly; otherwise a new RuntimeTypeWrapper
        // is built on each call from the context, the adapter and the runtime type's type.
        Object fieldValue = this.field.get(value);
        (this.serialized ? this.typeAdapter : new RuntimeTypeWrapper(this.typeAdapterContext, this.typeAdapter, this.typeAdapterRuntime.type))
                .write(writer, fieldValue);
    }

    @Override
    public boolean isWritten(Object value) throws IllegalAccessException {
        // A field not marked writeable is reported as not written before its value is read.
        if (!this.writeable) {
            return false;
        }
        return this.field.get(value) != value;
    }
}
