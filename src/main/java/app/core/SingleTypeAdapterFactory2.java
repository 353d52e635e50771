/*
 * A Gson TypeAdapterFactory holding one fixed adapter. Returning null tells Gson to try its next
 * factory.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Returns the adapter for either of two exact types.
 */
public final class SingleTypeAdapterFactory2 implements TypeAdapterFactory {
    public final Class exactType;
    public final Class supertype;
    public final TypeAdapter adapter;

    public SingleTypeAdapterFactory2(Class exactType, Class supertype, TypeAdapter adapter) {
        this.exactType = exactType;
        this.supertype = supertype;
        this.adapter = adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Compares classes with ==, so a subclass or implementation of either type gets null
        // rather than the adapter.
        return (rawType == exactType || rawType == supertype) ? adapter : null;
    }

    @Override
    public String toString() {
        // Output has the form "Factory[type=A+B,adapter=...]", using the two class names.
        return "Factory[type=" + exactType.getName()
                + "+" + supertype.getName() + ",adapter=" + adapter + "]";
    }
}
