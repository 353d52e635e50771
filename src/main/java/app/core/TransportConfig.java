package app.core;

import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * The object layer of a connection: the compression it asks for, its protocol version and the type
 * registries by version; {@link #create} makes the object channel for the agreed version.
 */
public class TransportConfig {
    public final CompressionMethod compression;
    public final int version;
    public final ItemFactory types;

    public TransportConfig(CompressionMethod compression, int version, ItemFactory types) {
        this.compression = compression;
        this.version = version;
        this.types = types;
    }

    public MessageChannel<TransferObject, TransferObject> create(StreamPair<InputStream, OutputStream> streams, int transportOption) {
        return new ObjectChannel(streams, types.create(transportOption));
    }
}
