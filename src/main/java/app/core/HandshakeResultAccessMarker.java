/*
 * The private constructor means no instance can exist, so null is its only value.
 */
package app.core;

/**
 * Parameter type of the {@link HandshakeResult} constructor; only its subclasses pass it (as null).
 */
public final class HandshakeResultAccessMarker {
    private HandshakeResultAccessMarker() {
    }
}
