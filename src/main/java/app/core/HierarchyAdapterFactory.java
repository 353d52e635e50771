package app.core;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Applies the delegate to the declared type and every subtype of it.
 */
public final class HierarchyAdapterFactory implements JsonAdapterFactory {
  public final Class type;
  public final JsonTypeAdapter delegate;

  public HierarchyAdapterFactory(Class type, JsonTypeAdapter delegate) {
    this.type = type;
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked")
  @Override public <T> JsonTypeAdapter<T> create(JsonContext gson, TypeReference<T> type) {
    Class<? super T> typeType = type.rawType;
    // Returns null for types outside the hierarchy, declining them.
    if (!this.type.isAssignableFrom(typeType)) {
      return null;
    }
    return (JsonTypeAdapter<T>) new JsonTypeAdapter<Object>() {
      @Override public void write(com.google.gson.stream.a out, Object value) throws IOException {
        delegate.write(out, value);
      }
      @Override public Object read(JsonInput in) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        Object value = delegate.read(in);
        // The delegate may produce an instance of the base type. Requesting a subtype then fails
        // here with JsonSyntaxException rather than a later ClassCastException. Null passes
        // through.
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
