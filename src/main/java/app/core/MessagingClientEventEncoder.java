/*
 * Encodes an object by writing the adapter it holds as the single messagingClientEventExtension
 * field of the encoder context.
 */
package app.core;

import java.io.IOException;

public final class MessagingClientEventEncoder implements ObjectEncoder {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final FieldDescriptor MESSAGING_CLIENT_EVENT_EXTENSION_DESCRIPTOR;

    @Override
    public void encode(Object object, Object objectEncoderContext) throws IOException {
        // The argument must be a TypeAdapterRegistry and the context an ObjectEncoderContext, or
        // the casts throw ClassCastException.
        object = ((TypeAdapterRegistry) object).getAdapter();
        ((ObjectEncoderContext) objectEncoderContext).add(MESSAGING_CLIENT_EVENT_EXTENSION_DESCRIPTOR, object);
    }

    static {
        MESSAGING_CLIENT_EVENT_EXTENSION_DESCRIPTOR = FieldDescriptor.of("messagingClientEventExtension");
    }
}
