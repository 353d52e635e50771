/*
 * openStreams connects a new socket within connectTimeout, sets the read timeout, and turns off
 * Nagle's algorithm so small messages go out at once. It then wraps the socket in a stream pair.
 */
package app.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens a plain TCP connection; timeouts are in milliseconds.
 */
public class PlainSocketConnector implements StreamOpener {
    public final String host;
    public final int port;
    public final int connectTimeout;
    public final int readTimeout;

    public PlainSocketConnector(String host, int port, int connectTimeout, int readTimeout) {
        this.host = host;
        this.port = port;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    @Override
    public StreamPair<?, ?> openStreams() throws IOException {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), connectTimeout);
            // A read that blocks longer than readTimeout throws SocketTimeoutException; 0 means
            // wait without limit.
            socket.setSoTimeout(readTimeout);
            socket.setTcpNoDelay(true);
            return new SocketStreamPair(socket);
        } catch (IOException e) {
            // Closing before rethrowing keeps a half-opened socket from leaking when connect or an
            // option fails.
            socket.close();
            throw e;
        }
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
