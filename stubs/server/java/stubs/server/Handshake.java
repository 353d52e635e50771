/*
 * Stand-in trading server (stubs/server), not part of the app: the server's side of the handshake
 * that app.core.HandshakeClient sends on the raw socket before anything else. It reads the
 * client's offer (the int 2, client name, compression methods, encryptions with keys, transport
 * option = serialization version, seven client-info strings) and answers 0, the compression it
 * picks (ZLIB if offered, else NONE), encryption NONE with no key, and the transport option; or 1,
 * an error code and a message when it cannot serve the client.
 */
package stubs.server;

import com.fenvetro.pipestone.common.io.encrypted.EncryptionType;
import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;
import com.fenvetro.pipestone.common.protocol.HandshakeError;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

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

    static int readInt(DataInputStream in) throws IOException {
        return in.readInt();
    }

    static void writeInt(DataOutputStream out, int value) throws IOException {
        out.writeInt(value);
    }

    static String readString(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0)
            return null;
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    static void writeString(DataOutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    /** Reads the client's offer and answers it; null when the client was refused. */
    static Agreed answer(InputStream rawIn, OutputStream rawOut, PrintStream log, String name) throws IOException {
        DataInputStream in = new DataInputStream(rawIn);
        DataOutputStream out = new DataOutputStream(rawOut);
        int protocol = readInt(in);
        if (protocol != 2)
            throw new IOException("Unknown handshake protocol " + protocol);
        String clientName = readString(in);
        List<CompressionMethod> compressions = new ArrayList<>();
        for (int i = readInt(in); i > 0; i--) {
            int ordinal = readInt(in);
            if (ordinal >= 0 && ordinal < CompressionMethod.ALL.length)
                compressions.add(CompressionMethod.ALL[ordinal]);
        }
        boolean plainOffered = false;
        List<EncryptionType> encryptions = new ArrayList<>();
        for (int i = readInt(in); i > 0; i--) {
            int ordinal = readInt(in);
            int keyLength = readInt(in);
            if (keyLength < 0 || keyLength > 65536)
                throw new IOException("Bad key length " + keyLength);
            in.readFully(new byte[keyLength]);
            EncryptionType type = ordinal >= 0 && ordinal < EncryptionType.values().length ? EncryptionType.values()[ordinal] : null;
            encryptions.add(type);
            plainOffered |= type == EncryptionType.NONE;
        }
        int transportOption = readInt(in);
        String[] info = new String[7];
        for (int i = 0; i < info.length; i++)
            info[i] = readString(in);
        log.println(name + ": handshake from " + clientName + ", version " + transportOption + ", compression "
                + compressions + ", encryption " + encryptions + ", client " + String.join("/", nonNull(info)));
        HandshakeError refusal = null;
        if (transportOption < 0 || transportOption > MAX_VERSION)
            refusal = new HandshakeError(HandshakeError.Code.UNSUPPORTED_SERIALIZATION,
                    "Serialization version " + transportOption + " is not supported, the highest is " + MAX_VERSION);
        else if (!plainOffered && !encryptions.isEmpty())
            refusal = new HandshakeError(HandshakeError.Code.UNSUPPORTED_ENCRYPTION,
                    "The stand-in server speaks only unencrypted loopback connections");
        if (refusal != null) {
            writeInt(out, 1);
            writeInt(out, refusal.code.ordinal());
            writeString(out, refusal.description);
            out.flush();
            log.println(name + ": refused: " + refusal.description);
            return null;
        }
        boolean zlib = compressions.contains(CompressionMethod.ZLIB);
        writeInt(out, 0);
        writeInt(out, (zlib ? CompressionMethod.ZLIB : CompressionMethod.NONE).ordinal());
        writeInt(out, EncryptionType.NONE.ordinal());
        writeInt(out, 0);
        writeInt(out, transportOption);
        out.flush();
        return new Agreed(zlib, transportOption);
    }

    private static List<String> nonNull(String[] values) {
        List<String> result = new ArrayList<>();
        for (String value : values)
            result.add(value == null ? "" : value);
        return result;
    }
}
