/*
 * Activation passes the previously active session's context with the new connection and its spec.
 * Deactivation passes the old connection and its spec.
 */
package app.core;

/**
 * Told when a connected session becomes the client's active one, and when it stops being it.
 */
public interface SessionListener {
    void onSessionActivated(SessionContext oldActiveSession, Connection active, ConnectionSpec spec);

    void onSessionDeactivated(Connection old, ConnectionSpec spec);
}
