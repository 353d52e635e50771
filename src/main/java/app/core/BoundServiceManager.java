/*
 * Keeps one process-wide connection manager and one shared background HandlerThread, each created
 * lazily under the static lock. Callers bind through the abstract bindService, which
 * ConnectionManager implements. unbindService looks up the per-config ConnectionStatus in the
 * manager's shared map and removes the caller's connection. When the last connection for a config
 * goes, it does not unbind at once: it posts a delayed message to the manager's handler instead. A
 * connection must have been bound before it is unbound, or an IllegalStateException is thrown.
 */
package app.core;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public abstract class BoundServiceManager {
    @Nullable
    public static HandlerThread handlerThread;
    public static final Object lock;
    @Nullable
    public static ConnectionManager instance;

    /**
     * Implemented by ConnectionManager; the caller's connection is registered under the given
     * config so that unbindService can find it again.
     */
    public abstract boolean bindService(ServiceConfig config, ServiceConnection serviceConnection, String str, @Nullable Executor executor);

    public final void unbindService(@NonNull String str, @NonNull String str2, int i, @NonNull ServiceConnection serviceConnection, @NonNull String str3, boolean z) {
        // The key is rebuilt from the same four values used at bind time, so the map lookup
        // depends on ServiceConfig's equality over those values.
        ServiceConfig config = new ServiceConfig(str, str2, i, z);
        // The cast assumes ConnectionManager is the only subclass, as getInstance always builds
        // one; any other subclass fails here with ClassCastException.
        ConnectionManager connectionManager = (ConnectionManager) this;
        synchronized (connectionManager.connectionStatuses) {
            ConnectionStatus status = (ConnectionStatus) connectionManager.connectionStatuses.get(config);
            // No status means this config was never bound, so the call fails rather than silently
            // doing nothing.
            if (status == null) {
                String valueOf = String.valueOf(config);
                StringBuilder sb = new StringBuilder(valueOf.length() + 50);
                sb.append("Nonexistent connection status for service config: ");
                sb.append(valueOf);
                throw new IllegalStateException(sb.toString());
            } else if (status.connections.containsKey(serviceConnection)) {
                status.connections.remove(serviceConnection);
                // Only the last remaining connection triggers the unbind; the message (what 0,
                // carrying the config) is handled after unbindDelayMillis, so a quick rebind can
                // still reuse the connection.
                if (status.connections.isEmpty()) {
                    Message obtainMessage = connectionManager.handler.obtainMessage(0, config);
                    connectionManager.handler.sendMessageDelayed(obtainMessage, connectionManager.unbindDelayMillis);
                }
            } else {
                String valueOf2 = String.valueOf(config);
                StringBuilder sb2 = new StringBuilder(valueOf2.length() + 76);
                sb2.append("Trying to unbind a GmsServiceConnection  that was not bound before.  config=");
                sb2.append(valueOf2);
                throw new IllegalStateException(sb2.toString());
            }
        }
    }

    @NonNull
    public static BoundServiceManager getInstance(@NonNull Context context) {
        // The check and the creation share the lock, so two threads racing here still get one
        // instance; the application context is used so no Activity is held by the static field.
        synchronized (lock) {
            if (instance == null) {
                instance = new ConnectionManager(context.getApplicationContext(), context.getMainLooper());
            }
        }
        return instance;
    }

    @NonNull
    public static HandlerThread getHandlerThread() {
        synchronized (lock) {
            // Later calls get the thread that is already running instead of starting a second one.
            if (handlerThread != null) {
                return handlerThread;
            }
            // The thread is started before it is returned so that callers can take its Looper at
            // once.
            handlerThread = new HandlerThread("GoogleApiHandler", 9);
            handlerThread.start();
            return handlerThread;
        }
    }

    static {
        lock = new Object();
    }
}
