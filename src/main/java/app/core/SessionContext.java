/*
 * Exposes a session only through its label.
 */
package app.core;

/**
 * A session as the client's listeners see it before and after a reconnection.
 */
public interface SessionContext {
    String getSessionLabel();
}
