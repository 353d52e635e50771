package app.core;

/**
 * Creates an adapter for a type. DateTypeAdapter.FACTORY returns null for types it does not
 * handle.
 */
public interface TypeAdapterFactory {

  <T>JsonTypeAdapter<T> create(JsonConverter gson, TypeInfo<T> type);

}
