package app.core;

/** Holds the listener type that a DisposableRegistry keeps. */
public interface EventConnector {
    /** A listener a DisposableRegistry keeps; its callers use no member of it. */
    interface Listener {
    }
}
