/*
 * Opens a client connection by running a binary handshake over freshly opened streams. connect
 * writes the offered compression methods, the encryptions with their session keys, the transport
 * option and client details, then reads either the server's choice or an error. On success it
 * stacks encryption, compression and transport layers from the shared config onto the raw streams.
 * Any failure before the connection exists closes the streams, and a server refusal or a downgrade
 * to no encryption is raised as ClientRejectedException.
 */
package app.core;

import com.fenvetro.pipestone.common.exception.ClientRejectedException;
import com.fenvetro.pipestone.common.io.encrypted.EncryptionType;
import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;
import com.fenvetro.pipestone.common.protocol.ConfigurationException;
import com.fenvetro.pipestone.common.protocol.HandshakeError;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class HandshakeClient {
    public final HandshakeConfig config;

    public HandshakeClient(HandshakeConfig config) {
        this.config = Objects.requireNonNull(config);
    }

    public ClientConnection connect(ConnectionRequest params) throws ClientRejectedException, ConfigurationException, IOException {
        StreamOpener so = (StreamOpener) params.streamOpener;
        StreamPair streams = so.openStreams();
        HandshakeStreams streamHolder = new HandshakeStreams(streams);
        // Set only once the connection object exists; while it stays false, the finally block
        // closes the streams after exceptions and rejections alike.
        boolean connected = false;
        try {
        DataReader in = new StreamDataReader(streamHolder.input);
        DataWriter out = new StreamDataWriter(streamHolder.output);

        HandshakeParameters connectParams = (HandshakeParameters) params.parameters;
        // Offers only the compression methods and encryptions that the config reports as
        // compatible with the requested ones.
        HandshakeRequest handshake = new HandshakeRequest(
                config.compression.listCompatibleMethods(connectParams.compressionMethod),
                config.encryption.getSupportedTypes(connectParams.encryption),
                connectParams.transportOption,
                connectParams.clientName,
                config.clientInfo);
        Objects.toString(handshake);
        ((HandshakeOutput) streamHolder.output).handshakeStarted = true;
        // Request layout is int 2, client name, compression count and ordinals, encryption count
        // with each type ordinal, key length and key bytes, transport option, then seven client
        // info strings. Enum ordinals go on the wire, so reordering CompressionMethod or
        // EncryptionType changes the protocol.
        out.intCodec.writeInt(2, out);
        out.writeString(handshake.clientName);
        out.intCodec.writeInt(handshake.compressionMethods.size(), out);
        for (CompressionMethod method : handshake.compressionMethods) {
            out.intCodec.writeInt(method.ordinal(), out);
        }
        out.intCodec.writeInt(handshake.encryptions.size(), out);
        for (EncryptionOption encryption : handshake.encryptions) {
            out.intCodec.writeInt(encryption.type.ordinal(), out);
            out.intCodec.writeInt(encryption.sessionKey.length, out);
            byte[] key = encryption.sessionKey;
            // An empty key writes only its zero length.
            if (key.length > 0) {
                out.write(key);
            }
        }
        out.intCodec.writeInt(handshake.transportOption, out);
        ClientInfo info = handshake.clientInfo;
        out.writeString(info.first);
        out.writeString(info.second);
        out.writeString(info.third);
        out.writeString(info.fourth);
        out.writeString(info.fifth);
        out.writeString(info.sixth);
        out.writeString(info.seventh);
        // The whole request is sent here, and the input is prepared before the first reply int is
        // read.
        streamHolder.output.commit();
        streamHolder.input.prepare(true);
        HandshakeResult result;
        int resultCode = in.readInt();
        switch (resultCode) {
            case 0:
                CompressionMethod compressionMethod = CompressionMethod.NONE;
                int id = in.readInt();
                // An unknown compression id is fatal, unlike an unknown encryption id below, which
                // falls back to NONE.
                if (id > -1 && id < CompressionMethod.ALL.length)
                    compressionMethod = CompressionMethod.ALL[id];
                else
                    compressionMethod = null;
                if (compressionMethod == null) {
                    throw new IOException("Could not read compression method");
                }
                EncryptionType encryptionType;
                EncryptionOption noEncryption = EncryptionOption.NONE;
                int id3 = in.readInt();
                if (id3 < 0 || id3 >= EncryptionOption.ENCRYPTION_TYPES.length) {
                    encryptionType = EncryptionType.NONE;
                } else {
                    encryptionType = EncryptionOption.ENCRYPTION_TYPES[id3];
                }
                int keyLen = in.readInt();
                if (keyLen < 0) {
                    throw new IOException("Cannot read session key: invalid length " + keyLen);
                }
                // The key bytes are read even when the type is NONE, which keeps the stream
                // aligned for the transport option that follows.
                byte[] sessionKey = readSessionKey(in, keyLen);

                result = new HandshakeResult.Success(new HandshakeOptions(compressionMethod, encryptionType != EncryptionType.NONE ? new EncryptionOption(encryptionType, sessionKey) : EncryptionOption.NONE, in.readInt()));
                break;

            case 1:
                HandshakeError.Code errCode = HandshakeError.Code.UNKNOWN;
                int errorCodeId = in.readInt();
                // An out-of-range error id maps to UNKNOWN, so the server's message still reaches
                // the caller.
                if (errorCodeId < 0 || errorCodeId >= HandshakeError.Code.ALL.length) {
                    errCode = HandshakeError.Code.UNKNOWN;
                } else {
                    errCode = HandshakeError.Code.ALL[errorCodeId];
                }
                result = new HandshakeResult.Failure(new HandshakeError(errCode, in.readString()));
                break;

            default:
                throw new IOException(StringConcat.concat("Unknown result code: ", resultCode));
        }
        result.toString();
        if (result.isSuccess()) {
            HandshakeOptions negotiated = result.getOptions();
            EncryptionType desired = ((HandshakeParameters) params.parameters).encryption.type;
            // If the client asked for encryption and the server chose none, the connection is
            // refused rather than silently downgraded.
            if (desired != EncryptionType.NONE && negotiated.encryption.type == EncryptionType.NONE) {
                throw new ClientRejectedException(new HandshakeError(HandshakeError.Code.UNSUPPORTED_ENCRYPTION, "Cannot use insecure connection"));
            }
            // Layers wrap outward: encryption sits on the raw streams, compression on top of it,
            // and the transport on the compressed pair.
            StreamPair<InputStream, OutputStream> in2 = config.encryption.createStreams(streamHolder, negotiated.encryption);
            StreamPair<InputStream, OutputStream> in3 = config.compression.createCodec(in2, negotiated.compression);
            MessageChannel<TransferObject, TransferObject> rep = config.transport.create(in3, negotiated.transportOption);
            ClientConnection connection = new ClientConnection(rep, streamHolder);
            connected = true;
            return connection;
        }

        HandshakeError error = result.getError();
        throw new ClientRejectedException(error);
        } finally {
            if (!connected) {
                closeQuietly(streams, streamHolder.input, streamHolder.output);
            }
        }
    }

    /**
     * Reads in chunks of at most 8192 bytes so a large declared length never allocates one huge
     * array up front; keyLen 20000 reads 8192, 8192, then 3616. Each read must fill its chunk
     * exactly, or an IOException reports how many bytes arrived, and a length of 0 returns an
     * empty array without reading.
     */
    private static byte[] readSessionKey(DataReader in, int keyLen) throws IOException {
        ByteArrayOutputStream key = new ByteArrayOutputStream(Math.min(keyLen, 8192));
        while (key.size() < keyLen) {
            byte[] chunk = new byte[Math.min(keyLen - key.size(), 8192)];
            int read = in.read(chunk);
            if (read != chunk.length) {
                throw new IOException("Cannot read session key: asked to read " + keyLen + " bytes but only " + (key.size() + Math.max(read, 0)) + " available");
            }
            key.write(chunk, 0, read);
        }
        return key.toByteArray();
    }

    /**
     * Closes each Closeable argument and ignores its IOException, so one failure does not stop the
     * rest; other arguments are skipped.
     */
    private static void closeQuietly(Object... resources) {
        for (Object resource : resources) {
            if (resource instanceof Closeable) {
                try {
                    ((Closeable) resource).close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
