/*
 * Gson type adapter factory that writes null for, or drops on read, values of selected classes.
 * create decides for each raw type whether writing, reading or both are skipped. When neither is
 * skipped it returns null, so Gson falls through to the other factories. Otherwise it returns a
 * wrapper that fetches the normal adapter lazily through getDelegateAdapter. Anonymous and local
 * classes, other than enums, are skipped both ways; other classes depend on the two filter lists,
 * which start empty.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

public final class ExclusionAdapterFactory implements TypeAdapterFactory, Cloneable {
    public static final ExclusionAdapterFactory INSTANCE = new ExclusionAdapterFactory();
    /**
     * Filters checked for the write side by hasStrategy(cls, true); a match makes every written
     * value of that class a JSON null.
     */
    public List<TypeFilter> includeStrategies = Collections.emptyList();
    /**
     * Filters checked for the read side; a match makes the reader skip the JSON value and return
     * null.
     */
    public List<TypeFilter> excludeStrategies = Collections.emptyList();

    @Override
    public <T> TypeAdapter<T> create(final Gson context, final TypeToken<T> type) {
        boolean skipWrite;
        boolean skipRead;
        final Class<? super T> cls = type.getRawType();
        boolean isAnonymousOrLocal = isAnonymousOrLocal(cls);
        if (isAnonymousOrLocal || hasStrategy(cls, true)) {
            skipWrite = true;
        } else {
            skipWrite = false;
        }
        if (isAnonymousOrLocal || hasStrategy(cls, false)) {
            skipRead = true;
        } else {
            skipRead = false;
        }
        // A null result tells Gson this factory does not handle the type, so ordinary classes keep
        // their normal adapter with no wrapper around it.
        if (!skipWrite && !skipRead) {
            return null;
        }
        final boolean readSkipped = skipRead;
        final boolean writeSkipped = skipWrite;
        return new TypeAdapter<T>() {
            public TypeAdapter<T> delegate;

            @Override
            public void write(JsonWriter writer, T t) throws IOException {
                if (writeSkipped) {
                    writer.nullValue();
                    return;
                }
                TypeAdapter<T> jsonTypeAdapter = this.delegate;
                if (jsonTypeAdapter == null) {
                    // Passing this factory makes Gson look past it for the next adapter, so the
                    // wrapper does not find itself again; the result is cached in delegate for
                    // later calls.
                    jsonTypeAdapter = context.getDelegateAdapter(ExclusionAdapterFactory.this, type);
                    this.delegate = jsonTypeAdapter;
                }
                jsonTypeAdapter.write(writer, t);
            }

            @Override
            public T read(JsonReader source) throws IOException {
                TypeAdapter<T> jsonTypeAdapter;
                if (readSkipped) {
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the reader stays positioned at the next token.
                    source.skipValue();
                    return null;
                }
                TypeAdapter<T> jsonTypeAdapter2 = this.delegate;
                if (jsonTypeAdapter2 == null) {
                    jsonTypeAdapter = context.getDelegateAdapter(ExclusionAdapterFactory.this, type);
                    this.delegate = jsonTypeAdapter;
                } else {
                    jsonTypeAdapter = jsonTypeAdapter2;
                }
                return jsonTypeAdapter.read(source);
            }
        };
    }

    public final boolean hasStrategy(Class<?> cls, boolean z) {
        for (TypeFilter typeFilter : z ? this.includeStrategies : this.excludeStrategies) {
            if (typeFilter.matchesClass(cls)) {
                return true;
            }
        }
        return false;
    }

    public final boolean isAnonymousOrLocal(Class<?> cls) {
        // Enum constants with their own bodies are anonymous classes in Java, so the enum check
        // keeps such constants from being dropped.
        return !Enum.class.isAssignableFrom(cls) && (cls.isAnonymousClass() || cls.isLocalClass());
    }

    @Override
    public Object clone() {
        try {
            // super.clone makes a shallow copy, so the clone shares the same filter lists until
            // they are reassigned; the AssertionError cannot be reached because this class is
            // Cloneable.
            return (ExclusionAdapterFactory) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
