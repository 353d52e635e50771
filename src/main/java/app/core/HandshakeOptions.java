/*
 * Immutable result of the negotiation: the chosen compression method, encryption option and
 * transport option, with a toString that lists all three.
 */
package app.core;

import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

/**
 * What the server agreed to in the handshake.
 */
public class HandshakeOptions {
    public final CompressionMethod compression;
    public final EncryptionOption encryption;
    public final int transportOption;

    public HandshakeOptions(CompressionMethod compression, EncryptionOption encryption, int transportOption) {
        this.compression = compression;
        this.encryption = encryption;
        this.transportOption = transportOption;
    }

    @Override
    public String toString() {
        return "HandshakeOptions{compression=" + compression + ", encryption=" + encryption + ", transportOption=" + transportOption + "}";
    }
}
