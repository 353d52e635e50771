/*
 * A plain holder whose three parts are fixed at construction; toString shows only the stream
 * opener, so requests for the same server log alike even when their controls differ.
 */
package app.core;

/**
 * One connection to make: where to (the stream opener), what to ask for in the handshake, and the
 * control that keeps it retried while active.
 */
public class ConnectionRequest {
    public final StreamOpener streamOpener;
    public final HandshakeParameters parameters;
    public final Controllable control;

    public ConnectionRequest(StreamOpener streamOpener, HandshakeParameters parameters, Controllable control) {
        this.streamOpener = streamOpener;
        this.parameters = parameters;
        this.control = control;
    }

    @Override
    public String toString() {
        return "ConnectionRequest{" + streamOpener + "}";
    }
}
