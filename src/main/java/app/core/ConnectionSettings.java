/*
 * Holds one HandshakeConfig fixed at construction; Connector hands it to each HandshakeClient it
 * makes.
 */
package app.core;

/**
 * How connections are set up: the handshake configuration they share.
 */
public class ConnectionSettings {
    public final HandshakeConfig handshakeConfig;

    public ConnectionSettings(HandshakeConfig handshakeConfig) {
        this.handshakeConfig = handshakeConfig;
    }
}
