/*
 * Tracks service bindings keyed by ServiceConfig, and all clients that bind with the same config
 * share one connection record. bindService either creates and binds a new record, or adds the
 * client to an existing one. All map access happens under the map's own lock. A handler built on
 * the given Looper processes this manager's messages, and what-0 messages keyed by a config are
 * cancelled whenever a client binds that config again.
 */
package app.core;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.concurrent.Executor;

public final class GmsClientManager extends BoundServiceManager {
    public final Context context;
    public volatile Handler handler;
    public final HashMap connections = new HashMap();
    public final ConnectionTracker clock = ConnectionTracker.getInstance();
    public final long timeoutMs = 5000;
    public final long maxDelayMs = 300000;

    public GmsClientManager(Context context, Looper looper) {
        // Only the application context is kept, so the manager does not hold a shorter-lived
        // context such as an Activity.
        this.context = context.getApplicationContext();
        this.handler = new CallbackHandler(looper, new ServiceConnectionHandler2(this));
    }

    @Override // app.core.BoundServiceManager
    public final boolean bindService(ServiceConfig config, ServiceConnection serviceConnection, String tag, @Nullable Executor executor) {
        boolean isBound;
        synchronized (this.connections) {
            ServiceConnectionRecord record = (ServiceConnectionRecord) this.connections.get(config);
            if (record == null) {
                record = new ServiceConnectionRecord(this, config);
                record.clients.put(serviceConnection, serviceConnection);
                record.bind(tag, executor);
                this.connections.put(config, record);
            } else {
                // Cancels any pending message 0 queued for this config, since a new client now
                // uses the record.
                this.handler.removeMessages(0, config);
                if (record.clients.containsKey(serviceConnection)) {
                    throw new IllegalStateException("Trying to bind a GmsServiceConnection that was already connected before.  config=" + config.toString());
                }
                record.clients.put(serviceConnection, serviceConnection);
                // With state 1 the new client is handed the record's stored component name and
                // binder right away, which requires it to be a ServiceConnectionHandler. With
                // state 2 the record binds again. Any other state just adds the client.
                int i = record.state;
                if (i == 1) {
                    ((ServiceConnectionHandler) serviceConnection).onServiceConnected(record.componentName, record.binder);
                } else if (i == 2) {
                    record.bind(tag, executor);
                }
            }
            // Returns the record's bound flag as it stands after this call, for new and existing
            // records alike.
            isBound = record.bound;
        }
        return isBound;
    }
}
