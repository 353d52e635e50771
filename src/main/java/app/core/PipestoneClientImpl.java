/*
 * The constructor makes an offline session from the session factory, so getFeed and getPerformer
 * work before any connection exists. start builds one ConnectionManager that reports to the inner
 * Events. onConnected swaps the new session in through activate before sessionListener and the
 * client's listeners hear of it, and onDisconnected runs deactivate first. Where a method holds
 * both, the client's lock is taken before a session's; in activate the previous session's lock
 * comes before the connected one's.
 */
package app.core;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.client.api.actions.ActionId;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one active session: offline until a connection comes up, then the connected one. A new
 * session takes over the feeds and action slots of the previous one and asks the server for the
 * feeds again; actions sent and not answered when a connection ends are reported lost.
 */
public class PipestoneClientImpl implements PipestoneClient {
    public final ProtocolSettings settings;
    public final SessionFactory sessionFactory;
    public final SessionListener sessionListener;
    /**
     * A copy-on-write list lets Events loop over the listeners while others add or remove them
     * from any thread; each loop sees the list as it was when the loop began.
     */
    public final List<ConnectionManager.Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Replaced only in activate under the client's lock, the same lock getFeed and the performers
     * hold while they use it.
     */
    public PipestoneSession session;
    /**
     * Non-null from start until stop, which is how start tells a running client from a stopped
     * one.
     */
    public ConnectionManager connectionManager;

    public PipestoneClientImpl(ProtocolSettings settings, SessionFactory sessionFactory, SessionListener sessionListener) {
        this.settings = settings;
        this.sessionFactory = sessionFactory;
        this.sessionListener = sessionListener;
        // Its error handler does nothing; this offline session only gathers feeds and action slots
        // until activate moves them to a connected session.
        this.session = sessionFactory.createSession(settings, error -> { });
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <X extends TransferObject, Y extends TransferObject> Feed<X, Y> getFeed(FeedId<X, Y> id) {
        // Locking the session as well stops a merge in activate from running while the assemblers
        // are looked up or added to.
        synchronized (session) {
            Assembler<X, Y> assembler = session.assemblers.sessionsByKey.get(id);
            // A closed assembler is replaced by a new one for the same id; the assembler itself is
            // what the caller gets as the Feed.
            if (assembler == null || assembler.closed) {
                assembler = session.createAssembler(id);
            }
            return assembler;
        }
    }

    @Override
    public <X extends TransferObject, Y extends TransferObject> ActionFactory<X, Y> getPerformer(final RequestType<X, Y> type) {
        // session is read each time an action is performed, not when the performer is made, so
        // each action goes to whichever session is active at that moment. Only subscribe runs
        // under the client's lock; send runs outside it.
        return (request, observer) -> {
            ActionChannel<X, Y> channel;
            synchronized (PipestoneClientImpl.this) {
                channel = session.subscribe(type);
            }
            return new ActionId(channel.send(request, observer));
        };
    }

    @Override
    public synchronized void start(List<ConnectionSpec> specs) {
        // A client already connecting or connected keeps its connection (and its logged-in
        // session): the model's retry when an activity starts again asks for a start while it runs.
        if (connectionManager != null) {
            return;
        }
        connectionManager = new ConnectionManager(sessionFactory, settings, specs, new Events());
        connectionManager.start();
    }

    @Override
    public synchronized void stop() {
        if (connectionManager != null) {
            // Clearing the field lets a later start build a new manager.
            connectionManager.stop();
            connectionManager = null;
        }
    }

    @Override
    public void addListener(ConnectionManager.Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ConnectionManager.Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Makes the connected session the active one: it takes over the previous session's feeds and
     * slots and queues the feeds' creation and latest requests.
     */
    public void activate(PipestoneSession connected) {
        PipestoneSession previous;
        synchronized (this) {
            previous = this.session;
            synchronized (previous) {
                synchronized (connected) {
                    // Every activation gives the connected session the next label from the
                    // factory's id source.
                    connected.sessionLabel = sessionFactory.ids.next();
                    connected.assemblers.mergeFrom(previous.assemblers, previous.errorHandler, connected.errorHandler);
                    connected.subscriptions.mergeFrom(previous.subscriptions, connected.subscriptionCallbacks);
                    // Create requests are queued ahead of the feeds' latest requests, which are
                    // built with the connected session's compressed flag.
                    connected.pendingRequests.addAll(connected.assemblers.buildCreateRequests());
                    connected.pendingRequests.addAll(connected.assemblers.buildRequests(connected.compressed));
                }
            }
            this.session = connected;
        }
        // Runs after all three locks are released, so the session's listeners are called without
        // them.
        connected.notifyListeners();
    }

    /**
     * Reports lost the actions sent on the session and not answered.
     */
    public void deactivate(PipestoneSession disconnected) {
        // The lock keeps the slot list still while each slot's sent actions are reported lost.
        synchronized (disconnected) {
            for (ActionSlot slot : disconnected.subscriptions.getWidgets()) {
                slot.loseSentActions();
            }
        }
    }

    /**
     * Activates connected sessions, then tells the client's listeners.
     */
    public final class Events implements ConnectionManager.Listener {
        @Override
        public void onConnected(Connection connection, ConnectionSpec spec) {
            // Read before activate replaces it, so sessionListener is told both the outgoing
            // session and the new one.
            PipestoneSession previous = session;
            activate((PipestoneSession) connection);
            if (sessionListener != null) {
                sessionListener.onSessionActivated(previous, connection, spec);
            }
            for (ConnectionManager.Listener listener : listeners) {
                listener.onConnected(connection, spec);
            }
        }

        @Override
        public void onDisconnected(Connection connection, ConnectionSpec spec) {
            deactivate((PipestoneSession) connection);
            if (sessionListener != null) {
                sessionListener.onSessionDeactivated(connection, spec);
            }
            for (ConnectionManager.Listener listener : listeners) {
                listener.onDisconnected(connection, spec);
            }
        }

        @Override
        public void onConnectionAttemptFailed(ConnectionSpec spec, Exception reason) {
            // The remaining events only pass through to each listener, in the order the listeners
            // were added.
            for (ConnectionManager.Listener listener : listeners) {
                listener.onConnectionAttemptFailed(spec, reason);
            }
        }

        @Override
        public void onServerUnavailable(ConnectionSpec spec) {
            for (ConnectionManager.Listener listener : listeners) {
                listener.onServerUnavailable(spec);
            }
        }

        @Override
        public void onConnectionFailed() {
            for (ConnectionManager.Listener listener : listeners) {
                listener.onConnectionFailed();
            }
        }

        @Override
        public void onConnectionError(ConnectionSpec spec, IOException reason) {
            for (ConnectionManager.Listener listener : listeners) {
                listener.onConnectionError(spec, reason);
            }
        }

        @Override
        public void onSessionClosedOnRemoteSide(ErrorTO error) {
            for (ConnectionManager.Listener listener : listeners) {
                listener.onSessionClosedOnRemoteSide(error);
            }
        }

        @Override
        public void onUnexpectedError(Throwable error) {
            for (ConnectionManager.Listener listener : listeners) {
                listener.onUnexpectedError(error);
            }
        }

        @Override
        public void onStop() {
            for (ConnectionManager.Listener listener : listeners) {
                listener.onStop();
            }
        }
    }
}
