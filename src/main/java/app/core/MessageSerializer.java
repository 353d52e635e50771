/*
 * Builds an object message channel on a pair of streams, taking the type registry for the given
 * transport option from its factory. Each call gives a new channel.
 */
package app.core;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The object layer of a connection: for the protocol version agreed in the handshake, an object
 * channel with that version's type registry.
 */
public class MessageSerializer {
    public final ItemFactory types;

    public MessageSerializer(ItemFactory types) {
        this.types = types;
    }

    public MessageChannel<TransferObject, TransferObject> create(StreamPair<InputStream, OutputStream> streams, int transportOption) {
        return new ObjectChannel(streams, types.create(transportOption));
    }
}
