/*
 * Combines fixed session settings with one mutable field. connection is volatile, so a connection
 * attached on one thread is seen by readers on other threads. It stays null until attach runs.
 */
package app.core;

/**
 * What every session of a connection daemon is made with: the executor for feed and action
 * callbacks, the receiver of session notices, and whether requests go as differences.
 */
public class SessionConfig {
    public final Transport executor;
    public final ProtocolCodec protocolSettings;
    public final boolean sendOnlyDifference;
    public volatile PacketConnection connection;

    public SessionConfig(Transport executor, ProtocolCodec protocolSettings, boolean sendOnlyDifference) {
        this.executor = executor;
        this.protocolSettings = protocolSettings;
        this.sendOnlyDifference = sendOnlyDifference;
    }

    /**
     * Remembers the connection in use.
     */
    public void attach(PacketConnection connection) {
        this.connection = connection;
    }
}
