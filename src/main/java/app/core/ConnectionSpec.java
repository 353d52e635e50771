/*
 * A plain holder fixed at construction; toString shows the stream opener and the handshake
 * parameters' transportOption, which it labels as the version.
 */
package app.core;

/**
 * One server to connect to: how to open its streams and what to ask for in the handshake.
 */
public class ConnectionSpec {
    public final StreamOpener streamOpener;
    public final HandshakeParameters parameters;

    public ConnectionSpec(StreamOpener streamOpener, HandshakeParameters parameters) {
        this.streamOpener = streamOpener;
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "ConnectionSpec{" + streamOpener + ", version " + parameters.transportOption + "}";
    }
}
