/*
 * Each event names the connection request it concerns, except onError, onStopped and onFinished;
 * the connect and disconnect events also carry the session.
 */
package app.core;

import java.io.IOException;

/**
 * Events of a connection daemon, on its thread.
 */
public interface ConnectionListener {
    void onConnected(PipestoneSession session, ConnectionRequest request);

    void onDisconnected(PipestoneSession session, ConnectionRequest request);

    void onConnectFailed(ConnectionRequest request, Exception reason);

    void onConnectionLost(ConnectionRequest request, IOException reason);

    void onRequestInactive(ConnectionRequest request);

    void onError(Throwable error);

    void onStopped();

    void onFinished();
}
