/*
 * Serves a daemon that asks it for requests and reports back: it implements RequestSource,
 * ConnectionListener and ProtocolCodec, and the constructor passes itself in for those roles.
 * next() rotates through the servers and waits after failures, the callbacks keep the failure
 * count, and each event reaches the Listener with the spec of the server involved. stop() wakes a
 * waiting next() and shuts the daemon down.
 */
package app.core;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.client.network.protocol.SessionConnectionDaemon;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a client connected: its daemon tries the servers in turn, waiting longer after each failed
 * attempt (up to 10 s), and the connection events go to one {@link Listener}.
 */
public class ConnectionManager implements RequestSource, ConnectionListener, ProtocolCodec {
    /**
     * Cap of the back-off wait in milliseconds; the wait grows by one second per failed attempt
     * until it reaches this.
     */
    public static final long MAX_DELAY = 10000;

    public final List<ConnectionSpec> specs;
    public final Listener listener;
    public final SessionConnectionDaemon daemon;
    private boolean running = true;
    private int failedAttempts;
    private int next;

    public ConnectionManager(SessionFactory factory, ProtocolSettings settings, List<ConnectionSpec> specs, Listener listener) {
        // An empty list would make next() take an index modulo zero.
        if (specs.isEmpty()) {
            throw new IllegalArgumentException("No server to connect to");
        }
        // A private copy, so later changes to the caller's list do not alter the rotation.
        this.specs = new ArrayList<>(specs);
        this.listener = listener;
        this.daemon = new SessionConnectionDaemon(factory.connectionSettings(), this,
                new SessionConfig(settings.executor, this, settings.sendOnlyDifference), this);
    }

    public void start() {
        daemon.start();
    }

    public synchronized void stop() {
        // Cleared under the lock before notifyAll, so a next() blocked in wait() wakes, sees it
        // false and returns null.
        running = false;
        notifyAll();
        daemon.shutdown();
    }

    @Override
    public synchronized ConnectionRequest next() throws InterruptedException {
        // No wait before the first attempt or after a success, when the count is zero; three
        // failures wait 3000 ms, and twelve are capped at 10000. wait releases the lock, so stop()
        // can run meanwhile.
        if (failedAttempts > 0 && running) {
            try {
                wait(Math.min(MAX_DELAY, 1000L * failedAttempts));
            } catch (InterruptedException e) {
                // stop() interrupts the daemon; only an interrupt while running is an error.
                if (running) {
                    throw e;
                }
            }
        }
        // Checked again because stop() may have run during the wait; null means no further
        // request.
        if (!running) {
            return null;
        }
        // With three servers, successive calls pick indexes 0, 1, 2, 0 and so on.
        ConnectionSpec spec = specs.get(next++ % specs.size());
        return new Request(spec);
    }

    private static ConnectionSpec spec(ConnectionRequest request) {
        // Only requests made by next() are Request objects, which this cast relies on.
        return ((Request) request).spec;
    }

    @Override
    public void onConnected(PipestoneSession session, ConnectionRequest request) {
        // Only the counter is guarded; listeners are called outside the lock, so they never hold
        // up next() or stop().
        synchronized (this) {
            // A success resets the count, so when this session later ends, onDisconnected makes it
            // 1 and the reconnect waits one second.
            failedAttempts = 0;
        }
        listener.onConnected(session, spec(request));
    }

    @Override
    public void onDisconnected(PipestoneSession session, ConnectionRequest request) {
        synchronized (this) {
            failedAttempts++;
        }
        listener.onDisconnected(session, spec(request));
    }

    @Override
    public void onConnectFailed(ConnectionRequest request, Exception reason) {
        synchronized (this) {
            failedAttempts++;
        }
        listener.onConnectionAttemptFailed(spec(request), reason);
        // An IOException is reported as this server being unavailable, and any other exception as
        // onConnectionFailed; both follow onConnectionAttemptFailed.
        if (reason instanceof IOException) {
            listener.onServerUnavailable(spec(request));
        } else {
            listener.onConnectionFailed();
        }
    }

    @Override
    public void onConnectionLost(ConnectionRequest request, IOException reason) {
        listener.onConnectionError(spec(request), reason);
    }

    @Override
    public void onRequestInactive(ConnectionRequest request) {
    }

    @Override
    public void onError(Throwable error) {
        listener.onUnexpectedError(error);
    }

    @Override
    public void onStopped() {
        listener.onStop();
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSessionClosed(ErrorTO error) {
        listener.onSessionClosedOnRemoteSide(error);
    }

    /**
     * A request remembers the server it is for.
     */
    public static final class Request extends ConnectionRequest {
        public final ConnectionSpec spec;

        public Request(ConnectionSpec spec) {
            // Each request gets a fresh SessionControl of its own.
            super(spec.streamOpener, spec.parameters, new SessionControl());
            this.spec = spec;
        }
    }

    /**
     * Connection events as a client's listeners see them.
     */
    public interface Listener {
        void onConnected(Connection session, ConnectionSpec spec);

        void onDisconnected(Connection session, ConnectionSpec spec);

        void onConnectionAttemptFailed(ConnectionSpec spec, Exception reason);

        void onServerUnavailable(ConnectionSpec spec);

        void onConnectionFailed();

        void onConnectionError(ConnectionSpec spec, IOException reason);

        void onSessionClosedOnRemoteSide(ErrorTO error);

        void onUnexpectedError(Throwable error);

        void onStop();
    }

    /**
     * Does nothing on every event; subclasses override the ones they need.
     */
    public abstract static class Adapter implements Listener {
        @Override
        public void onConnected(Connection session, ConnectionSpec spec) {
        }

        @Override
        public void onDisconnected(Connection session, ConnectionSpec spec) {
        }

        @Override
        public void onConnectionAttemptFailed(ConnectionSpec spec, Exception reason) {
        }

        @Override
        public void onServerUnavailable(ConnectionSpec spec) {
        }

        @Override
        public void onConnectionFailed() {
        }

        @Override
        public void onConnectionError(ConnectionSpec spec, IOException reason) {
        }

        @Override
        public void onSessionClosedOnRemoteSide(ErrorTO error) {
        }

        @Override
        public void onUnexpectedError(Throwable error) {
        }

        @Override
        public void onStop() {
        }
    }
}
