/*
 * Checked exception whose message is the handshake error's description.
 */
package com.fenvetro.pipestone.common.exception;

import com.fenvetro.pipestone.common.protocol.HandshakeError;

public class ClientRejectedException extends Exception {

    public ClientRejectedException(HandshakeError error) {
        super(error.description);
    }
}
