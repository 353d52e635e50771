/*
 * Holds an ErrorTO as the single field of a response message, written after the base fields as a
 * nested message and read back with a cast to ErrorTO. equals, hashCode, copy, applyDiff and
 * subtractInto follow the same pattern as the other transfer objects here, with the error
 * compared, merged or diffed as an object rather than a string. validate also runs the nested
 * error's validate when the base check passes.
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

public class ChangePasswordResponseTO extends BaseTransferObject {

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
        // readObject returns whatever message the stream holds; anything other than an ErrorTO or
        // null fails this cast with ClassCastException.
        this.error = (ErrorTO) input.readObject();
    }

    @Override
    public boolean equals(Object arg) {
        if (arg == this) {
            return true;
        } else if (!(arg instanceof ChangePasswordResponseTO)) {
            return false;
        } else {
            ChangePasswordResponseTO tmpl = (ChangePasswordResponseTO) arg;
            Objects.requireNonNull(tmpl);
            if (!super.equals(arg)) {
                return false;
            } else {
                ErrorTO objx = this.error;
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
        // The seed is 59 or 60 depending on validated, then it is multiplied by 59 and the error's
        // hash is added, or 0 when the error is null.
        return prime * 59 + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public TransferObject copy(TransferObject src) {
        checkState();
        ChangePasswordResponseTO dst = new ChangePasswordResponseTO();
        subtractInto(src, dst);
        return dst;
    }

    @Override
    public boolean validate() {
        if (!super.validate()) {
            return false;
        } else {
            // The nested validate result is ignored, so only the base check decides what this
            // returns; a null error is skipped by instanceof.
            if (this.error instanceof TransferObject) {
                ((TransferObject) this.error).validate();
            }

            return true;
        }
    }

    static {
        (new ChangePasswordResponseTO()).validate();
    }

    @Override
    public void applyDiff(BaseTransferObject bt) {
        ChangePasswordResponseTO tmpl = (ChangePasswordResponseTO) bt;
        // mergeChanged gets the incoming error first and the current one second, and its result is
        // cast back to ErrorTO.
        this.error = (ErrorTO) TradingUtils.mergeChanged(tmpl.error, this.error);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("ChangePasswordResponseTO(super=");
        builder.append(super.toString()).append(", error=");
        builder.append(this.error).append(")");
        return builder.toString();
    }

    @Override
    public void subtractInto(TransferObject src, TransferObject trg) {
        super.subtractInto(src, trg);
        ChangePasswordResponseTO typedTarget = (ChangePasswordResponseTO) trg;
        ChangePasswordResponseTO typedSource = (ChangePasswordResponseTO) src;
        // A null source copies this error as it is; otherwise getChangeBetween compares the source
        // error with this error.
        typedTarget.error =
                typedSource == null ?
                        this.error :
                        (ErrorTO) TradingUtils.getChangeBetween(typedSource.error, this.error);
    }
}
