/*
 * Gson factory that serves one delegate adapter for a base type and all its subtypes, and checks
 * on read that the result fits the exact type requested.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class HierarchyAdapterFactory implements TypeAdapterFactory {
  public final Class type;
  public final TypeAdapter delegate;

  public HierarchyAdapterFactory(Class type, TypeAdapter delegate) {
    this.type = type;
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked")
  @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> typeType = type.getRawType();
    // Returning null tells Gson to try other factories for unrelated types.
    if (!this.type.isAssignableFrom(typeType)) {
      return null;
    }
    return (TypeAdapter<T>) new TypeAdapter<Object>() {
      @Override public void write(JsonWriter out, Object value) throws IOException {
        // Writing needs no check, since the value already has the requested type.
        delegate.write(out, value);
      }
      @Override public Object read(JsonReader in) throws IOException {
        Object value = delegate.read(in);
        // Null passes through; if Integer is requested and the delegate returns a Long,
        // JsonSyntaxException is raised here instead of a later ClassCastException.
        if (value != null && !typeType.isInstance(value)) {
          throw new JsonSyntaxException(StringBuilders.create("Expected a ").append(typeType.getName())
              .append(" but was ").append(value.getClass().getName()).toString());
        }
        return value;
      }
    };
  }

  @Override public String toString() {
    return StringBuilders.create("Factory[typeHierarchy=").append(type.getName())
        .append(",adapter=").append(delegate)
        .append("]").toString();
  }
}
