/*
 * Task bound to one connection and one stream id; its cancel step writes the reset first and only
 * then removes the stream, under the connection's lock.
 */
package app.core;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.internal.http2.ErrorCode;

/**
 * Resets a stream with {@link ErrorCode#CANCEL} and drops it from the connection's tracked streams.
 */
public class StreamCancelTask extends AbstractTask {
    public final StreamConnection connection;
    public final int streamId;
    public final List headers;
    public StreamCancelTask(StreamConnection connection, String name, Object[] args, int streamId, List headers) {
        super(name, args);
        this.connection = connection;
        this.streamId = streamId;
        this.headers = headers;
    }

    @Override
    public void cancel() {
        // Throws NullPointerException before anything is written if the connection has no client.
        Objects.requireNonNull(this.connection.client);
        try {
            this.connection.writer.rstStream(streamId, ErrorCode.CANCEL);
            synchronized (this.connection) {
                this.connection.streams.remove(streamId);
            }
        } catch (IOException ignored) {
        }
    }
}
