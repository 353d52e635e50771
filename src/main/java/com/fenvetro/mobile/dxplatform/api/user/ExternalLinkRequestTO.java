/*
 * Carries one link name string in a message that can be serialized only under protocol version 10
 * or later. writeFields and readFields both handle the base fields first, then check the stream's
 * protocol version and either throw InvalidObjectException or move the string. The remaining
 * methods compare, hash, copy, merge and diff the link name the same way as the other
 * string-carrying transfer objects here.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

public class ExternalLinkRequestTO extends BaseTransferObject {

    /**
     * Defaults to the empty string.
     */
    public String linkName = "";

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        int protocolVersion = output.getProtocolVersion();
        // At version 9 or below the exception is thrown after the base fields have already been
        // written, so the output holds a partial message. At version 10 and above the name is
        // written.
        if (protocolVersion < 10) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ",
                    protocolVersion));
        } else {
            output.writeString(this.linkName);
        }
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        int protocolVersion = input.getProtocolVersion();
        // Uses the same cut-off as writeFields so both sides agree. On an older stream the base
        // fields have already been consumed when the exception is thrown.
        if (protocolVersion < 10) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ",
                    protocolVersion));
        } else {
            this.linkName = input.readString();
        }
    }

    @Override
    public boolean equals(Object arg) {
        if (arg == this) {
            return true;
        } else if (!(arg instanceof ExternalLinkRequestTO)) {
            return false;
        } else {
            ExternalLinkRequestTO tmpl = (ExternalLinkRequestTO) arg;
            Objects.requireNonNull(tmpl);
            if (!super.equals(arg)) {
                return false;
            } else {
                Object objx = this.linkName;
                Object objy = tmpl.linkName;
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
        Object obj = this.linkName;
        // With validated false and an empty name this gives 59*59 + 0 = 3481.
        return prime * 59 + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public TransferObject copy(TransferObject src) {
        checkState();
        ExternalLinkRequestTO dst = new ExternalLinkRequestTO();
        subtractInto(src, dst);
        return dst;
    }

    static {
        (new ExternalLinkRequestTO()).validate();
    }

    @Override
    public void applyDiff(BaseTransferObject bt) {
        ExternalLinkRequestTO tmpl = (ExternalLinkRequestTO) bt;
        // firstNonNull receives the incoming name first and the current name second.
        this.linkName = TradingUtils.firstNonNull(tmpl.linkName, this.linkName);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("ExternalLinkRequestTO(super=");
        builder.append(super.toString()).append(", linkName=");
        return StringUtils.concat(builder, this.linkName, ")");
    }

    @Override
    public void subtractInto(TransferObject src, TransferObject trg) {
        super.subtractInto(src, trg);
        ExternalLinkRequestTO typedTarget = (ExternalLinkRequestTO) trg;
        ExternalLinkRequestTO typedSource = (ExternalLinkRequestTO) src;
        // A null source copies the name directly; otherwise getIfChanged gets the source name and
        // this name, in that order.
        typedTarget.linkName = typedSource == null ?
                this.linkName :
                TradingUtils.getIfChanged(typedSource.linkName, this.linkName);
    }
}
