/*
 * Opens a TLS connection to a fixed host and port and returns its stream pair. A plain socket
 * connects first with a 60-second timeout, TLS is layered on top of it, and the peer's certificate
 * is checked against the host name before the streams are returned.
 */
package app.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class SslSocketConnector implements StreamOpener {

    public final String host;
    public final int port;
    public final SSLContext sslContext;

    public SslSocketConnector(SSLContext sslContext, HostnameVerifier hostnameVerifier, String host, int port, int
            flushMode) {
        this.sslContext = sslContext;
        this.host = host;
        this.port = port;
    }

    @Override
    public StreamPair<?, ?> openStreams() throws IOException {
        Socket tmpSocket = new Socket();
        tmpSocket.connect(new InetSocketAddress(host, port), 60000);

        // TLS is layered over the already connected plain socket.
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(tmpSocket, host, port, true);
        // getSession completes the handshake if needed, so the check runs against the negotiated
        // certificate; the true flag above makes closing the TLS socket close the plain socket
        // too. A mismatch throws IOException naming the expected and actual hosts.
        if (!CertificateHostnameVerifier.INSTANCE.verify(host, sslSocket.getSession())) {
            throw new IOException("Host verification failed. Expected " + host + " but got " + sslSocket.getSession().getPeerHost());
        }

        return new SocketStreamPair(sslSocket);
    }

}
