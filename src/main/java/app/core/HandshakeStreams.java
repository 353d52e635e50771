package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The connection's raw streams for the handshake: the request goes out as one chunk and the reply
 * is read as one chunk; later layers (encryption, compression, objects) sit on top of them.
 */
public class HandshakeStreams implements StreamPair<InputStream, OutputStream> {
    public final StreamPair<?, ?> streams;
    public final Input input;
    public final HandshakeOutput output;

    public HandshakeStreams(StreamPair<?, ?> streams) {
        this.streams = streams;
        this.input = new Input(streams.getInputStream());
        this.output = new HandshakeOutput(streams.getOutputStream());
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
        streams.close();
    }

    /**
     * Reads the reply chunk before its content is read.
     */
    public static class Input extends ChunkedInputStream {
        public Input(InputStream in) {
            super(in);
        }

        public boolean prepare(boolean fullyBuffer) throws IOException {
            return readChunk(fullyBuffer);
        }
    }
}
