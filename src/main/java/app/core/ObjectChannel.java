package app.core;

import java.io.IOException;

/**
 * A {@link MessageChannel} of transfer objects: {@link ObjectReader} and {@link ObjectWriter} over
 * one stream pair with one type registry; each write is flushed.
 */
public class ObjectChannel implements MessageChannel<TransferObject, TransferObject> {
    public final StreamPair<?, ?> streams;
    public final PipeSession codec;

    public ObjectChannel(StreamPair<?, ?> streams, TypeRegistryBase types) {
        this.streams = streams;
        this.codec = new PipeSession(streams, types);
    }

    @Override
    public TransferObject read() throws IOException {
        return codec.getInput().readObject();
    }

    @Override
    public void write(TransferObject message) throws IOException {
        MessageWriter out = codec.getOutput();
        synchronized (out) {
            out.writeMessage(message);
            out.flush();
        }
    }

    @Override
    public void close() throws IOException {
        streams.close();
    }
}
