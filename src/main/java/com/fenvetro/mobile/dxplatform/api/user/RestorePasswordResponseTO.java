/*
 * Holds the ErrorTO result of a password restore as a nested message after the base fields.
 * readFields casts the object it reads back to ErrorTO, and validate cascades into the error when
 * the base check passes. applyDiff and subtractInto merge or diff the error through TradingUtils,
 * passing the other object's value first. equals and hashCode cover the error plus the base
 * class's part.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

public class RestorePasswordResponseTO extends BaseTransferObject {

    /**
     * Starts as ErrorTO.EMPTY rather than null.
     */
    public ErrorTO error = ErrorTO.EMPTY;

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(this.error);
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // Any other message type in the stream fails this cast with ClassCastException.
        this.error = (ErrorTO) input.readObject();
    }

    @Override
    public boolean equals(Object arg) {
        if (arg == this) {
            return true;
        } else if (!(arg instanceof RestorePasswordResponseTO)) {
            return false;
        } else {
            RestorePasswordResponseTO tmpl = (RestorePasswordResponseTO) arg;
            Objects.requireNonNull(tmpl);
            if (!super.equals(arg)) {
                return false;
            } else {
                Object objx = this.error;
                Object objy = tmpl.error;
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
        Object obj = this.error;
        // With validated false the seed is 59, which gives 3481 plus the error's hash, or 3481
        // alone when the error is null.
        return prime * 59 + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public TransferObject copy(TransferObject src) {
        checkState();
        RestorePasswordResponseTO dst = new RestorePasswordResponseTO();
        subtractInto(src, dst);
        return dst;
    }

    @Override
    public boolean validate() {
        if (!super.validate()) {
            return false;
        } else {
            // A null error is skipped and the nested validate result is not used, so only the base
            // check can make this return false.
            if (this.error instanceof TransferObject) {
                ((TransferObject) this.error).validate();
            }

            return true;
        }
    }

    static {
        (new RestorePasswordResponseTO()).validate();
    }

    @Override
    public void applyDiff(BaseTransferObject bt) {
        RestorePasswordResponseTO tmpl = (RestorePasswordResponseTO) bt;
        // bt must be a RestorePasswordResponseTO, and the result of mergeChanged is cast back to
        // ErrorTO.
        this.error = (ErrorTO) TradingUtils.mergeChanged(tmpl.error, this.error);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("RestorePasswordResponseTO(super=");
        builder.append(super.toString()).append(", errorTO=");
        builder.append(this.error).append(")");
        return builder.toString();
    }

    @Override
    public void subtractInto(TransferObject src, TransferObject trg) {
        super.subtractInto(src, trg);
        RestorePasswordResponseTO typedTarget = (RestorePasswordResponseTO) trg;
        RestorePasswordResponseTO typedSource = (RestorePasswordResponseTO) src;
        // A null source copies this error reference directly; otherwise getChangeBetween compares
        // the source error with this one.
        typedTarget.error =
                typedSource == null ?
                        this.error :
                        (ErrorTO) TradingUtils.getChangeBetween(typedSource.error, this.error);
    }
}
