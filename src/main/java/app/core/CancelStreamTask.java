/*
 * Named task that sends an HTTP/2 RST_STREAM frame with CANCEL for one stream and then drops that
 * stream from the connection's stream map. It throws early if the connection has no listener.
 */
package app.core;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.internal.http2.ErrorCode;

public class CancelStreamTask extends NamedTask {
    public final Connection connection;
    public final List headerBlocks;
    public final int streamId;

    public CancelStreamTask(Connection connection, String name, Object[] args, int streamId, List headerBlocks, boolean inFinished) {
        super(name, args);
        this.connection = connection;
        this.streamId = streamId;
        this.headerBlocks = headerBlocks;
    }

    @Override
    public void run() {
        Objects.requireNonNull(this.connection.listener);
        try {
            // The map removal runs only if the frame write succeeds; an IOException skips it and
            // is swallowed, and the removal holds the connection's lock while it edits streams.
            this.connection.writer.rstStream(this.streamId, ErrorCode.CANCEL);
            synchronized (this.connection) {
                this.connection.streams.remove(this.streamId);
            }
        } catch (IOException ignored) {
        }
    }
}
