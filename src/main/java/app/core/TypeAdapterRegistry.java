/*
 * Builds a shared encoder registry when the class loads, mapping this class, a messaging event
 * holder and messaging client events to their singleton encoders. For each of these classes it
 * sets the object encoder and removes any value encoder, so none of them keeps a value encoder.
 * The builder's maps are then copied into new HashMaps and passed with its fallback to the
 * registry.
 */
package app.core;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

import java.util.HashMap;

public abstract class TypeAdapterRegistry {
    public static final TypeRegistry REGISTRY;

    public abstract MessagingEventHolder getEvent();

    static {
        TypeRegistry.Builder builder = new TypeRegistry.Builder();
        MessagingClientEventEncoder messagingClientEventEncoder = MessagingClientEventEncoder.INSTANCE;
        builder.encoders.put(TypeAdapterRegistry.class, messagingClientEventEncoder);
        builder.valueEncoders.remove(TypeAdapterRegistry.class);
        MessagingEventEncoder messagingEventEncoder = MessagingEventEncoder.INSTANCE;
        builder.encoders.put(MessagingEventHolder.class, messagingEventEncoder);
        builder.valueEncoders.remove(MessagingEventHolder.class);
        ClientEventEncoder clientEventEncoder = ClientEventEncoder.INSTANCE;
        builder.encoders.put(MessagingClientEvent.class, clientEventEncoder);
        builder.valueEncoders.remove(MessagingClientEvent.class);
        REGISTRY = new TypeRegistry(new HashMap<>(builder.encoders), new HashMap<>(builder.valueEncoders), builder.fallback);
    }
}
