/*
 * Returns a KeyValuesTO of parameters as a nested message, serializable only under protocol
 * version 10 or later. writeFields and readFields handle the base fields, check the version, then
 * write or read the params object, casting what is read to KeyValuesTO. validate also validates
 * the nested params, and applyDiff and subtractInto merge or diff the params as an object through
 * TradingUtils.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;
import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

public class ExternalLinkResponseTO extends BaseTransferObject {

    /**
     * Starts as KeyValuesTO.EMPTY rather than null.
     */
    public KeyValuesTO params = KeyValuesTO.EMPTY;

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        int protocolVersion = output.getProtocolVersion();
        // Below version 10 the base fields are already written when InvalidObjectException is
        // thrown. The cut-off matches readFields and the request type.
        if (protocolVersion < 10) {
            throw new InvalidObjectException(
                    Messages.format("Unable to serialize/deserialize this class for protocol version ",
                            protocolVersion));
        } else {
            output.writeMessage(this.params);
        }
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        int protocolVersion = input.getProtocolVersion();
        if (protocolVersion < 10) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ",
                    protocolVersion));
        } else {
            // A message of any other type in the stream fails this cast with ClassCastException.
            this.params = (KeyValuesTO) input.readObject();
        }
    }

    @Override
    public boolean equals(Object arg) {
        if (arg == this) {
            return true;
        } else if (!(arg instanceof ExternalLinkResponseTO)) {
            return false;
        } else {
            ExternalLinkResponseTO tmpl = (ExternalLinkResponseTO) arg;
            Objects.requireNonNull(tmpl);
            if (!super.equals(arg)) {
                return false;
            } else {
                Object objx = this.params;
                Object objy = tmpl.params;
                if (objx == null) {
                    if (objy != null) {
                        return false;
                    }
                } else if (!objx.equals(objy)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int prime = (validated ? 1 : 0) + 59;
        Object obj = this.params;
        // The seed is 59 or 60, times 59, plus the params hash, or plus 0 when params is null.
        return prime * 59 + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public TransferObject copy(TransferObject src) {
        checkState();
        ExternalLinkResponseTO dst = new ExternalLinkResponseTO();
        subtractInto(src, dst);
        return dst;
    }

    @Override
    public boolean validate() {
        if (!super.validate()) {
            return false;
        } else {
            // A null params is skipped by instanceof, and the nested result does not affect the
            // return value.
            if (this.params instanceof TransferObject) {
                ((TransferObject) this.params).validate();
            }

            return true;
        }
    }

    static {
        (new ExternalLinkResponseTO()).validate();
    }

    @Override
    public void applyDiff(BaseTransferObject bt) {
        ExternalLinkResponseTO tmpl = (ExternalLinkResponseTO) bt;
        // mergeChanged gets the incoming params first and the current ones second, and its result
        // is cast back to KeyValuesTO.
        this.params = (KeyValuesTO) TradingUtils.mergeChanged(tmpl.params, this.params);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("ExternalLinkResponseTO(super=");
        builder.append(super.toString()).append(", params=");
        builder.append(this.params).append(")");
        return builder.toString();
    }

    @Override
    public void subtractInto(TransferObject src, TransferObject trg) {
        super.subtractInto(src, trg);
        ExternalLinkResponseTO typedTarget = (ExternalLinkResponseTO) trg;
        ExternalLinkResponseTO typedSource = (ExternalLinkResponseTO) src;
        // With no source the params reference is copied as it is; otherwise getChangeBetween
        // compares the source params with this one.
        typedTarget.params =
                typedSource == null ? this.params : (KeyValuesTO) TradingUtils.getChangeBetween(typedSource.params, this.params);
    }
}
