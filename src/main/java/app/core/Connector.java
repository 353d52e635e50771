/*
 * connect builds a new HandshakeClient from the shared handshake config on every call, so no state
 * carries over between connections; I/O, rejection and configuration failures all reach the
 * caller.
 */
package app.core;

import com.fenvetro.pipestone.common.exception.ClientRejectedException;
import com.fenvetro.pipestone.common.protocol.ConfigurationException;

import java.io.IOException;

/**
 * Opens a request's streams and agrees the handshake, giving a packet connection.
 */
public class Connector {
    public final ConnectionSettings settings;

    public Connector(ConnectionSettings settings) {
        this.settings = settings;
    }

    public PacketConnection connect(ConnectionRequest request) throws IOException, ClientRejectedException, ConfigurationException {
        return new HandshakeClient(settings.handshakeConfig).connect(request);
    }
}
