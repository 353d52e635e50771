package app.core;

/**
 * Marks the owner a transport session reports a lost connection to.
 */
public interface TransportCallback {
}
