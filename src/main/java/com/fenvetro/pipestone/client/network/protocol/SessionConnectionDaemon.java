/*
 * Runs as a daemon thread that takes connection requests from a RequestSource one at a time,
 * connects each through a Connector and drives a TransportSession until it ends, reconnecting for
 * the same request while its control stays active. Progress and failures go to a
 * ConnectionListener. shutdown may be called from any thread: it sets a volatile flag, marks the
 * live session CLOSING, wakes its gates and interrupts this thread, and the run loop finishes
 * after the current request.
 */
package com.fenvetro.pipestone.client.network.protocol;

import com.fenvetro.pipestone.common.exception.ClientRejectedException;
import com.fenvetro.pipestone.common.protocol.ConfigurationException;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.PacketConnection;
import app.core.ConnectionSettings;
import app.core.Controllable;
import app.core.ConnectionListener;
import app.core.PipestoneSession;
import app.core.TransportCallback;
import app.core.ConnectionRequest;
import app.core.SessionConfig;
import app.core.RequestSource;
import app.core.Connector;

public class SessionConnectionDaemon extends Thread {
    /**
     * Shared by every instance so each thread gets its own name: Spawn-1, Spawn-2 and so on.
     */
    public static final AtomicInteger threadCounter = new AtomicInteger(1);

    public final RequestSource requestSource;
    public final Connector connector;
    public final SessionConfig config;
    public final ConnectionListener eventHandler;

    public volatile State state;
    /**
     * volatile because shutdown reads currentSession, and run reads shutdownRequested, from
     * different threads.
     */
    public volatile TransportSession currentSession;
    public volatile boolean shutdownRequested;

    public SessionConnectionDaemon(ConnectionSettings settings, RequestSource requestSource, SessionConfig config, ConnectionListener eventHandler) {
        super("Spawn-" + threadCounter.getAndIncrement());
        this.state = State.DISCONNECTED;
        setDaemon(true);
        this.connector = new Connector(settings);
        this.requestSource = requestSource;
        this.config = config;
        this.eventHandler = eventHandler;
    }

    public synchronized void shutdown() {
        shutdownRequested = true;
        TransportSession session = currentSession;
        if (session != null) {
            // CLOSING makes the session's reader and writer loops stop at their next isActive
            // check; waking the gates brings a waiting writer to that check.
            session.state = TransportSession.State.CLOSING;
            session.wakeGates();
        }
        // An interrupt during runTransport's joins surfaces as InterruptedException, which
        // runSession treats as cancellation with no retry.
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            try {
                ConnectionRequest request = requestSource.next();

                // A null request means no more work: the daemon reports onStopped and ends after
                // this turn.
                if (request == null) {
                    eventHandler.onStopped();
                    shutdownRequested = true;
                } else {
                    runSession(request);
                }

            } catch (Throwable e) {
                // Any throwable from a request is reported and the loop goes on, so only
                // shutdownRequested ends the thread.
                eventHandler.onError(e);
            }

            if (shutdownRequested) {
                eventHandler.onFinished();
                break;
            }
        }
    }

    /**
     * Repeats connection attempts for one request, building a fresh PipestoneSession from config
     * for each attempt.
     */
    public final void runSession(ConnectionRequest request) {
        boolean ok = true;
        while (ok && !shutdownRequested) {
            Controllable control = (Controllable) request.control;
            // Refuses a second connection while one is marked CONNECTED.
            if (state == State.CONNECTED) {
                eventHandler.onError(new RuntimeException("Connection is already established"));
                return;
            }
            PipestoneSession session = new PipestoneSession(config.executor, config.protocolSettings, config.sendOnlyDifference);
            // Only a normal end of the transport or an I/O failure leads to another attempt
            boolean retry = false;
            TransportSession transportSession = null;
            try {
                if (shutdownRequested) return;
                PacketConnection transport = connector.connect(request);
                config.attach(transport);
                transportSession = new TransportSession(transport, session);
                // The callback is set before the session is published and the control started, so
                // a read error can already reach this daemon's listener.
                transportSession.setCallback(new SessionCallback(this, request));
                currentSession = transportSession;
                control.start();
                // state becomes CONNECTED before onConnected, so the finally block reports
                // onDisconnected even if the listener itself throws.
                state = State.CONNECTED;
                eventHandler.onConnected(session, request);
                // Blocks until both transport threads end; a normal return leads to a retry if the
                // control is still active.
                transportSession.runTransport();
                retry = true;
            } catch (ConfigurationException | ClientRejectedException e) {
                // Configuration and rejection errors are final: the request's control is stopped
                // and the whole daemon shut down.
                control.stop();
                eventHandler.onConnectFailed(request, e);
                eventHandler.onStopped();
                shutdown();
            } catch (IOException e) {
                e.toString();
                control.stop();
                eventHandler.onConnectFailed(request, e);
                retry = true;
            } catch (InterruptedException e) {
                // cancelled by interrupt in .shutdown
            } catch (Throwable e) {
                // Any other failure is reported and also shuts the daemon down, unless shutdown is
                // already under way.
                eventHandler.onError(e);
                if (!shutdownRequested) shutdown();
            } finally {
                // Runs on every path, including the early return before connecting, where
                // transportSession is still null.
                closeSession(transportSession);
                if (state == State.CONNECTED) {
                    eventHandler.onDisconnected(session, request);
                    state = State.DISCONNECTED;
                }
                currentSession = null;
            }
            if (!retry) return;
            // Reconnection depends on the request's control: after an I/O failure with an active
            // control, the loop tries again.
            ok = ((Controllable) request.control).isActive();
            if (!ok) {
                eventHandler.onRequestInactive(request);
            }
        }
    }

    public final void closeSession(TransportSession session) {
        if (session != null) {
            // Clearing the callback under the session's lock means a concurrent handleReadError,
            // which takes the same lock, either finishes first or sees null and reports no lost
            // connection.
            synchronized (session) {
                session.callback = null;
            }
            session.close();
        }
    }

    public enum State {
        CONNECTED,
        DISCONNECTED
    }

    public class SessionCallback implements TransportCallback {
        /**
         * Lets TransportSession reach the request's control and the owner's listener when a read
         * fails.
         */
        public final ConnectionRequest request;
        public final SessionConnectionDaemon owner;

        public SessionCallback(SessionConnectionDaemon owner, ConnectionRequest request) {
            this.request = request;
            this.owner = owner;
        }
    }
}
