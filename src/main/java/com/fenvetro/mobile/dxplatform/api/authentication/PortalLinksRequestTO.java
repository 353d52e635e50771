/*
 * Request message with no payload of its own. Its only rule is a minimum protocol version: both
 * reading and writing throw InvalidObjectException below version 38, after the inherited fields
 * have been processed.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TransferInput;
import app.core.TransferObject;
import lombok.ToString;

@ToString(callSuper = true)
public class PortalLinksRequestTO extends BaseTransferObject {
    static {
        new PortalLinksRequestTO().validate();
    }

    /**
     * The constructor validates every new instance, so the static block's instance is validated
     * twice, once here and once there.
     */
    public PortalLinksRequestTO() {
        validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PortalLinksRequestTO)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Gives 59 or 60, depending only on the inherited validated flag.
        return 59 + (validated ? 1 : 0);
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);

        int schemeVersion = input.getProtocolVersion();

        // This check follows super.readFields, so the base fields are already consumed when an old
        // version is rejected.
        if (schemeVersion < 38) {
            throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + schemeVersion);
        }
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);

        int schemeVersion = output.getProtocolVersion();

        if (schemeVersion < 38) {
            throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + schemeVersion);
        }
    }
    
    /**
     * The delta has no fields beyond the base ones, so the inherited subtractInto fills it on its
     * own.
     */
    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        PortalLinksRequestTO delta = new PortalLinksRequestTO();
        subtractInto(base, delta);
        return delta;
    }
}
