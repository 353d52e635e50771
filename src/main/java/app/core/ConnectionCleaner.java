/*
 * The constructor reads the pool's private state once through PrivateMembers; keepAliveDurationNs
 * and maxIdleConnections are unboxed there and stay fixed afterwards, while
 * pruneAndGetAllocationCount calls the pool's private method of that name on every call.
 */
package app.core;

import java.util.Collection;

import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RealConnectionPool;

/**
 * The served OkHttp connection pool as the cleanup of TaskRunnable's task 17 reads it (OkHttp 3's
 * pool loop): the pool's own connection queue, keep-alive and idle limit, and its private
 * allocation count, reached reflectively. OkHttp 4 keeps no running flag of its own, so this one
 * tells whether the loop still runs; the loop clears it when no connection is left.
 */
public final class ConnectionCleaner {
    public final RealConnectionPool pool;
    public final Collection<RealConnection> connections;
    public final long keepAliveDurationNs;
    public final int maxIdleConnections;
    /**
     * Starts true; nothing in this class ever changes it.
     */
    public boolean cleanupRunning = true;

    @SuppressWarnings("unchecked")
    public ConnectionCleaner(RealConnectionPool pool) {
        this.pool = pool;
        // The casts and unboxing fail here, at construction, if the pool's members hold values of
        // other types.
        this.connections = (Collection<RealConnection>) PrivateMembers.get(pool, "connections");
        this.keepAliveDurationNs = (Long) PrivateMembers.get(pool, "keepAliveDurationNs");
        this.maxIdleConnections = (Integer) PrivateMembers.get(pool, "maxIdleConnections");
    }

    public int pruneAndGetAllocationCount(RealConnection connection, long now) {
        return (Integer) PrivateMembers.call(pool, "pruneAndGetAllocationCount", connection, now);
    }
}
