/*
 * Every read, write and close goes straight to the message channel, and read hands back whatever
 * object the channel produces, untyped, so callers must check what they got.
 */
package app.core;

import com.fenvetro.pipestone.api.protocol.data.Packet;

import java.io.IOException;

/**
 * The connection a successful handshake gives: packets over the agreed object channel.
 */
public class ClientConnection implements PacketConnection {
    public final MessageChannel<TransferObject, TransferObject> channel;
    public final HandshakeStreams streams;

    public ClientConnection(MessageChannel<TransferObject, TransferObject> channel, HandshakeStreams streams) {
        this.channel = channel;
        this.streams = streams;
    }

    @Override
    public Object read() throws IOException {
        // Errors from the channel reach the caller unchanged; nothing is retried here.
        return channel.read();
    }

    @Override
    public void write(Packet packet) throws IOException {
        channel.write(packet);
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }
}
