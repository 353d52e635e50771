/*
 * Immutable bundle of the four collaborators a client handshake needs: compression codecs,
 * encryption, message serialization and client identity, all set once in the constructor.
 */
package app.core;

/**
 * The client side of the handshake: the compressions and encryptions it can offer, how it makes
 * its object channel, and who it is.
 */
public class HandshakeConfig {
    public final CompressionCodecFactory compression;
    public final EncryptionProvider encryption;
    public final MessageSerializer transport;
    public final ClientInfo clientInfo;

    public HandshakeConfig(CompressionCodecFactory compression, EncryptionProvider encryption, MessageSerializer transport, ClientInfo clientInfo) {
        this.compression = compression;
        this.encryption = encryption;
        this.transport = transport;
        this.clientInfo = clientInfo;
    }
}
