/*
 * Stand-in trading server (stubs/server), not part of the app: the server's side of the handshake
 * that app.core.HandshakeClient sends on the raw socket before anything else, as one chunk (a
 * 4-byte length, then the bytes), with the same classes the client uses. It reads the client's offer (the int 2, client name, compression methods, encryptions with keys, transport
 * option = serialization version, seven client-info strings) and answers 0, the compression it
 * picks (ZLIB if offered, else NONE), encryption NONE with no key, and the transport option; or 1,
 * an error code and a message when it cannot serve the client; the reply is one chunk too.
 */
package stubs.server;

import com.fenvetro.pipestone.common.io.encrypted.EncryptionType;
import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;
import com.fenvetro.pipestone.common.protocol.HandshakeError;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.HandshakeStreams;
import app.core.StreamDataReader;
import app.core.StreamDataWriter;

public final class Handshake {

    /** The highest serialization version the type registry knows. */
    public static final int MAX_VERSION = 39;

    /** What the two ends agreed on. */
    static final class Agreed {
        final boolean zlib;
        final int version;

        Agreed(boolean zlib, int version) {
            this.zlib = zlib;
            this.version = version;
        }
    }

    private Handshake() {
    }

    /**
     * Reads the client's offer (one chunk) and answers it (one chunk) with the project's handshake
     * classes; null when the client was refused.
     */
    static Agreed answer(HandshakeStreams streams, PrintStream log, String name) throws IOException {
        if (!streams.input.prepare(true))
            throw new IOException("Empty handshake");
        DataReader in = new StreamDataReader(streams.input);
        int protocol = in.readInt();
        if (protocol != 2)
            throw new IOException("Unknown handshake protocol " + protocol);
        String clientName = in.readString();
        List<CompressionMethod> compressions = new ArrayList<>();
        for (int i = in.readInt(); i > 0; i--) {
            int ordinal = in.readInt();
            if (ordinal >= 0 && ordinal < CompressionMethod.ALL.length)
                compressions.add(CompressionMethod.ALL[ordinal]);
        }
        boolean plainOffered = false;
        List<EncryptionType> encryptions = new ArrayList<>();
        for (int i = in.readInt(); i > 0; i--) {
            int ordinal = in.readInt();
            int keyLength = in.readInt();
            if (keyLength < 0 || keyLength > 65536 || in.read(new byte[keyLength]) != keyLength)
                throw new IOException("Bad key length " + keyLength);
            EncryptionType type = ordinal >= 0 && ordinal < EncryptionType.values().length ? EncryptionType.values()[ordinal] : null;
            encryptions.add(type);
            plainOffered |= type == EncryptionType.NONE;
        }
        int transportOption = in.readInt();
        String[] info = new String[7];
        for (int i = 0; i < info.length; i++)
            info[i] = in.readString();
        log.println(name + ": handshake from " + clientName + ", version " + transportOption + ", compression "
                + compressions + ", encryption " + encryptions + ", client " + String.join("/", nonNull(info)));
        HandshakeError refusal = null;
        if (transportOption < 0 || transportOption > MAX_VERSION)
            refusal = new HandshakeError(HandshakeError.Code.UNSUPPORTED_SERIALIZATION,
                    "Serialization version " + transportOption + " is not supported, the highest is " + MAX_VERSION);
        else if (!plainOffered && !encryptions.isEmpty())
            refusal = new HandshakeError(HandshakeError.Code.UNSUPPORTED_ENCRYPTION,
                    "The stand-in server speaks only unencrypted loopback connections");
        streams.output.handshakeStarted = true;
        DataWriter out = new StreamDataWriter(streams.output);
        if (refusal != null) {
            out.intCodec.writeInt(1, out);
            out.intCodec.writeInt(refusal.code.ordinal(), out);
            out.writeString(refusal.description);
            streams.output.commit();
            log.println(name + ": refused: " + refusal.description);
            return null;
        }
        boolean zlib = compressions.contains(CompressionMethod.ZLIB);
        out.intCodec.writeInt(0, out);
        out.intCodec.writeInt((zlib ? CompressionMethod.ZLIB : CompressionMethod.NONE).ordinal(), out);
        out.intCodec.writeInt(EncryptionType.NONE.ordinal(), out);
        out.intCodec.writeInt(0, out);
        out.intCodec.writeInt(transportOption, out);
        streams.output.commit();
        return new Agreed(zlib, transportOption);
    }

    private static List<String> nonNull(String[] values) {
        List<String> result = new ArrayList<>();
        for (String value : values)
            result.add(value == null ? "" : value);
        return result;
    }
}
