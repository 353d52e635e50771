/*
 * Holds the shared pieces for building connections and sessions. Each connectionSettings call
 * wraps a zlib codec factory, the encryption, serializer and client info in a new handshake
 * config. createSession builds a PipestoneSession from the settings' executor and difference flag
 * with the given codec, then labels it.
 */
package app.core;

/**
 * Makes the client's sessions and the settings its connections are made with.
 */
public class SessionFactory {
    public final SessionIdGenerator ids;
    public final EncryptionProvider encryption;
    public final MessageSerializer serializer;
    public final ClientInfo clientInfo;

    public SessionFactory(SessionIdGenerator ids, EncryptionProvider encryption, MessageSerializer serializer, ClientInfo clientInfo) {
        this.ids = ids;
        this.encryption = encryption;
        this.serializer = serializer;
        this.clientInfo = clientInfo;
    }

    public ConnectionSettings connectionSettings() {
        return new ConnectionSettings(new HandshakeConfig(new ZlibCodecFactory(), encryption, serializer, clientInfo));
    }

    public PipestoneSession createSession(ProtocolSettings settings, ProtocolCodec codec) {
        PipestoneSession session = new PipestoneSession(settings.executor, codec, settings.sendOnlyDifference);
        // Every session built here takes the next label from the shared generator, so labels
        // follow creation order.
        session.sessionLabel = ids.next();
        return session;
    }
}
