/*
 * Immutable message carrying the offered compression methods and encryption options, the transport
 * option, and the client's name and info.
 */
package app.core;

import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;

import java.util.List;

/**
 * The handshake a client sends: the methods it offers and who it is.
 */
public class HandshakeRequest {
    public final List<CompressionMethod> compressionMethods;
    public final List<EncryptionOption> encryptions;
    public final int transportOption;
    public final String clientName;
    public final ClientInfo clientInfo;

    public HandshakeRequest(List<CompressionMethod> compressionMethods, List<EncryptionOption> encryptions, int transportOption, String clientName, ClientInfo clientInfo) {
        // The lists are kept as given, not copied, so changing them afterwards changes the
        // request.
        this.compressionMethods = compressionMethods;
        this.encryptions = encryptions;
        this.transportOption = transportOption;
        this.clientName = clientName;
        this.clientInfo = clientInfo;
    }

    @Override
    public String toString() {
        // clientInfo is left out of the printed form.
        return "HandshakeRequest{client=" + clientName + ", compression=" + compressionMethods + ", encryption=" + encryptions + ", transportOption=" + transportOption + "}";
    }
}
