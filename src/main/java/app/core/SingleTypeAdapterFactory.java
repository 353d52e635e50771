/*
 * A Gson TypeAdapterFactory that hands out one fixed adapter for exactly one class.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SingleTypeAdapterFactory implements TypeAdapterFactory {
    public final TypeAdapter adapter;
    public final Class type;

    public SingleTypeAdapterFactory(Class cls, TypeAdapter tm) {
        this.type = cls;
        this.adapter = tm;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> typeRef) {
        // Compares the raw type by identity, so subclasses and any other type get null, and Gson
        // then moves on to its next factory.
        return typeRef.getRawType() == this.type ? this.adapter : null;
    }

    @Override
    public String toString() {
        // Produces text such as Factory[type=<class name>,adapter=<adapter>].
        StringBuilder stringBuilder2 = StringBuilders.create("Factory[type=");
        stringBuilder2.append(this.type.getName());
        stringBuilder2.append(",adapter=");
        stringBuilder2.append(this.adapter);
        stringBuilder2.append("]");
        return stringBuilder2.toString();
    }
}
