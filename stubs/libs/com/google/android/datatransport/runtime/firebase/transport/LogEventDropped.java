/*
 * Stand-in for transport-runtime 3.1's LogEventDropped: the Maven registry serves 3.0.0, which keeps
 * no client health metrics. Only the reasons an event is dropped for, as the uploader records them.
 */
package com.google.android.datatransport.runtime.firebase.transport;

/**
 * Only the enum is kept here; the real class also carries a count of dropped events and their
 * reason, with a builder.
 */
public final class LogEventDropped {
    public enum Reason {
        REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
    }
}
