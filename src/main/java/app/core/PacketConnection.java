/*
 * Every call may throw IOException, and read returns Object rather than Packet, so callers must
 * check what arrives.
 */
package app.core;

import com.fenvetro.pipestone.api.protocol.data.Packet;

import java.io.IOException;

/**
 * An established connection that carries packets.
 */
public interface PacketConnection {
    /**
     * Blocks until the next packet arrives.
     */
    Object read() throws IOException;

    void write(Packet packet) throws IOException;

    void close() throws IOException;
}
