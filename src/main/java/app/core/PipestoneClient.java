/*
 * Callers take feeds from getFeed and actions from getPerformer, bring the connection up with
 * start and down with stop, and follow it through listeners.
 */
package app.core;

import java.util.List;

/**
 * The app's access to the trading server: feeds and actions that outlive connections, the
 * connection's start and stop, and its events.
 */
public interface PipestoneClient {

    /**
     * The feed for the id, created on first use; it keeps its data and request across reconnections.
     */
    <X extends TransferObject, Y extends TransferObject> Feed<X, Y> getFeed(FeedId<X, Y> id);

    /**
     * Performs actions of the type on the connected session.
     */
    <X extends TransferObject, Y extends TransferObject> ActionFactory<X, Y> getPerformer(RequestType<X, Y> type);

    /**
     * Connects to the first server that answers, trying them in turn, and stays connected.
     */
    void start(List<ConnectionSpec> specs);

    /**
     * Ends the connection that start began.
     */
    void stop();

    void addListener(ConnectionManager.Listener listener);

    void removeListener(ConnectionManager.Listener listener);
}
