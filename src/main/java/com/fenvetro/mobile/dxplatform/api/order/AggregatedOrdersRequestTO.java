/*
 * Request with no fields of its own, exchanged as a transfer object only from protocol version 19.
 * writeFields and readFields add nothing after the base fields, apart from rejecting earlier
 * versions with InvalidObjectException. copy and equals rest on the base class state.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class AggregatedOrdersRequestTO extends BaseTransferObject {
    @Override
    public String toString() {
        return StringUtils.concat(StringBuilders.create("AggregatedOrdersRequestTO(super="), super.toString(), ")");
    }

    public AggregatedOrdersRequestTO() {
    }

    /**
     * The version check runs after super.writeFields, so on a version below 19 the base fields are
     * already in the stream when the exception is thrown.
     */
    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        int version = output.getProtocolVersion();
        if (version < 19) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        int version = input.getProtocolVersion();
        if (version < 19) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
    }

    /**
     * Only the validated flag feeds the hash: 1*59+1 gives 60 when validated, and 59 otherwise.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.validated ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        else if (!(object instanceof AggregatedOrdersRequestTO)) {
            return false;
        }
        else if (!super.equals(object)) {
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public TransferObject copy(final TransferObject to) {
        this.checkState();
        AggregatedOrdersRequestTO copy = new AggregatedOrdersRequestTO();
        this.subtractInto(to, copy);
        return copy;
    }

    static {
        (new AggregatedOrdersRequestTO()).validate();
    }
}
