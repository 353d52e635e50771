/*
 * Keeps a single MessagingClientEvent in a final field set at construction; DEFAULT_FLAGS is a
 * constant zero.
 */
package app.core;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

/**
 * Holder for a {@link MessagingClientEvent}.
 */
public final class MessagingEventHolder {
    public static final int DEFAULT_FLAGS = 0;
    public final MessagingClientEvent event;

    public MessagingEventHolder(MessagingClientEvent event) {
        this.event = event;

    }
}
