/*
 * Creates an object store only for an encoding in its supported set, and gives every created
 * ObjectStoreImpl the same context and backend.
 */
package app.core;

import java.util.Set;

public final class EncodingAwareFactory implements ObjectStoreFactory {
    public final Set<PayloadEncoding> supportedEncodings;
    public final StoreContext serializer;
    public final StoreBackend deserializer;

    public EncodingAwareFactory(Set<PayloadEncoding> supportedEncodings, StoreContext serializer, StoreBackend deserializer) {
        this.supportedEncodings = supportedEncodings;
        this.serializer = serializer;
        this.deserializer = deserializer;
    }

    @Override
    public <T> ObjectStore<T> create(String name, Class<T> supportedClass, PayloadEncoding encoding, PayloadTransformer<T, byte[]> encoder) {
        // An unsupported encoding throws IllegalArgumentException, whose message lists the
        // supported set, and no store is created.
        if (!this.supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, this.supportedEncodings));
        } else {
            return new ObjectStoreImpl<>(this.serializer, name, encoding, encoder, this.deserializer);
        }
    }
}
