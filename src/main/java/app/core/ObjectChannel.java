/*
 * Sends and receives whole transfer objects over one stream pair. A PipeSession built from the
 * streams and the type registry supplies both the input for reading and the message writer.
 * Closing the channel closes the streams themselves.
 */
package app.core;

import java.io.IOException;

/**
 * A {@link MessageChannel} of transfer objects: {@link ObjectReader} and {@link ObjectWriter} over
 * one stream pair with one type registry; each write is flushed, each read starts a new message.
 */
public class ObjectChannel implements MessageChannel<TransferObject, TransferObject> {
    public final StreamPair<?, ?> streams;
    public final PipeSession codec;

    public ObjectChannel(StreamPair<?, ?> streams, TypeRegistryBase types) {
        this.streams = streams;
        this.codec = new PipeSession(streams, types);
    }

    /**
     * Each message is read with fresh object ids, so a back-reference only points inside its own
     * message and the reader does not keep earlier messages' objects.
     */
    @Override
    public TransferObject read() throws IOException {
        TransferInput in = codec.getInput();
        // Without this reset, ids from earlier messages would keep counting in the input.
        in.reset();
        return in.readObject();
    }

    @Override
    public void write(TransferObject message) throws IOException {
        MessageWriter out = codec.getOutput();
        // Locking the writer keeps each message and its flush together, so writes through this
        // channel never interleave between threads.
        synchronized (out) {
            out.writeMessage(message);
            out.flush();
        }
    }

    @Override
    public void close() throws IOException {
        // Both directions end together, because the pair is closed as a whole.
        streams.close();
    }
}
