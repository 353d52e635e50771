/*
 * Android TLS hooks for an OkHttp client. j reports the application protocol negotiated through
 * ALPN. g prepares a socket before the handshake by enabling session tickets where supported and
 * offering the given protocol list.
 */
package app.core;

import android.annotation.SuppressLint;
import android.net.ssl.SSLSockets;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@SuppressLint({"NewApi"})
public class v3 extends w3 {
    public v3(Class<?> cls) {
        super(cls, null, null, null, null, null);
    }

    @Override
    @IgnoreJRERequirement
    public String j(final SSLSocket socket) {
        String applicationProtocol = socket.getApplicationProtocol();
        // A null or empty protocol both mean nothing was negotiated, and both are reported as
        // null, so callers check only one case.
        if (applicationProtocol == null || applicationProtocol.isEmpty()) {
            return null;
        }
        return applicationProtocol;
    }

    @Override
    @SuppressLint({"NewApi"})
    @IgnoreJRERequirement
    public void g(SSLSocket socket, String str, List<Protocol> list) throws IOException {
        try {
            // Session tickets are switched on only for sockets SSLSockets accepts; other sockets
            // go straight to the ALPN setup.
            if (SSLSockets.isSupportedSocket(socket)) {
                SSLSockets.setUseSessionTickets(socket, true);
            }
            SSLParameters sslParameters = socket.getSSLParameters();
            final String[] protocolNames = (String[]) ((ArrayList) ju0.b(list)).toArray(new String[0]);
            sslParameters.setApplicationProtocols(protocolNames);
            // getSSLParameters hands out a copy, so the edited parameters must be set back on the
            // socket for the protocol list to take effect.
            socket.setSSLParameters(sslParameters);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException raised while the parameters are applied is rethrown as
            // IOException, so callers see a checked I/O failure instead.
            throw new IOException("Android internal error", e);
        }
    }
}
