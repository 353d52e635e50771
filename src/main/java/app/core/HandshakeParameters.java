/*
 * Immutable set of the client name, compression method, encryption config and transport option
 * that a connection requests, fixed at construction.
 */
package app.core;

import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

/**
 * What a connection asks for in its handshake.
 */
public class HandshakeParameters {
    public final String clientName;
    public final CompressionMethod compressionMethod;
    public final EncryptionConfig encryption;
    /**
     * The protocol (serialization) version.
     */
    public final int transportOption;

    public HandshakeParameters(String clientName, CompressionMethod compressionMethod, EncryptionConfig encryption, int transportOption) {
        this.clientName = clientName;
        this.compressionMethod = compressionMethod;
        this.encryption = encryption;
        this.transportOption = transportOption;
    }
}
