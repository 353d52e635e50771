/*
 * Handles messages for a GmsClientManager's service connections, with the ConnectionKey in
 * message.obj. Message what 0 unbinds and removes a connection that has no clients left. Message
 * what 1 treats a connection still in state 3 as timed out: it logs the timeout and reports the
 * connection as disconnected. Both cases hold the lock on supervisor.connections, so reading the
 * map and changing the connection happen as one step; any other what returns false.
 */
package app.core;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Objects;

public final class ServiceConnectionHandler2 implements Handler.Callback {
    public final GmsClientManager supervisor;

    public ServiceConnectionHandler2(GmsClientManager supervisor) {
        this.supervisor = supervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ComponentName componentName;
        String keyString;
        switch (message.what) {
            case 0:
                synchronized (this.supervisor.connections) {
                    ConnectionKey key = (ConnectionKey) message.obj;
                    ServiceConnectionWrapper connection = (ServiceConnectionWrapper) this.supervisor.connections.get(key);
                    // A connection that still has clients is kept; only one whose client set is
                    // empty is unbound and removed.
                    if (connection != null && connection.clients.isEmpty()) {
                        if (connection.bound) {
                            // Pending what-1 timeout messages for this key are cancelled before
                            // unbinding, so none fires for a connection that has been removed.
                            connection.owner.handler.removeMessages(1, connection.key);
                            GmsClientManager owner = connection.owner;
                            owner.clock.unbindService(owner.context, connection);
                            connection.bound = false;
                            connection.state = 2;
                        }
                        // The entry is removed from the map even if it was never bound.
                        this.supervisor.connections.remove(key);
                    }
                }
                break;
            case 1:
                synchronized (this.supervisor.connections) {
                    ConnectionKey key = (ConnectionKey) message.obj;
                    ServiceConnectionWrapper connection = (ServiceConnectionWrapper) this.supervisor.connections.get(key);
                    // Only a connection in state 3 is handled; any other state, or a missing
                    // entry, is left untouched.
                    if (connection != null && connection.state == 3) {
                        keyString = String.valueOf(key);
                        Exception exception = new Exception();
                        // A fresh Exception is passed only so the log entry carries a stack trace.
                        Log.e("GmsClientSupervisor", new StringBuilder(45 + String.valueOf(keyString).length()).append("Timeout waiting for ServiceConnection callback ").append(keyString).toString(), exception);
                        componentName = connection.componentName;
                        if (componentName == null) {
                            Objects.requireNonNull(key);
                            componentName = null;
                        }
                        // With no component name, a fallback is built from the key's package name
                        // and the class name "unknown"; a null package name throws
                        // NullPointerException with the message "null reference".
                        if (componentName == null) {
                            String str = key.packageName;
                            Objects.requireNonNull(str, "null reference");
                            componentName = new ComponentName(str, "unknown");
                        }
                        // The timeout is reported through the connection's own disconnect
                        // callback, the same path as a lost service.
                        connection.onServiceDisconnected(componentName);
                    }
                }
                break;
            default:
                return false;

        }
        return true;
    }
}
