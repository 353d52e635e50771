/*
 * Builds a TypedMarker from a preference name, class, encoding and byte transformer.
 */
package app.core;

public interface ObjectStoreFactory {
    <T> TypedMarker<T> create(String prefName, Class<T> cls, PayloadEncoding encoding, PayloadTransformer<T, byte[]> transformer);
}
