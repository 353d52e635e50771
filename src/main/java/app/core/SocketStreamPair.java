/*
 * Wraps one connected socket's input and output in buffered streams. The streams are built once in
 * the constructor, and the getters hand them out unchanged. Close goes straight to the socket
 * rather than through the buffered wrappers.
 */
package app.core;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A connected socket's buffered streams; closing the pair closes the socket.
 */
public class SocketStreamPair implements StreamPair<InputStream, OutputStream> {
    public final Socket socket;
    public final InputStream input;
    public final OutputStream output;

    /**
     * If the socket's raw streams can't be obtained, for example because the socket is closed or
     * not connected, the constructor passes on that IOException.
     */
    public SocketStreamPair(Socket socket) throws IOException {
        this.socket = socket;
        this.input = new BufferedInputStream(socket.getInputStream());
        // Writes collect in the buffer until it is flushed, so callers must flush before they
        // expect bytes to reach the socket.
        this.output = new BufferedOutputStream(socket.getOutputStream());
    }

    @Override
    public InputStream getInputStream() {
        return input;
    }

    @Override
    public OutputStream getOutputStream() {
        return output;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    @Override
    public String toString() {
        return "SocketStreamPair{" + socket + "}";
    }
}
