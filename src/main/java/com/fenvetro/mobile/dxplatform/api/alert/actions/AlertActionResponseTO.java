/*
 * Carries the outcome of an alert action as a single ErrorTO field, which starts as ErrorTO.EMPTY.
 * writeFields and readFields move that field after the base class fields. copy calls subtractInto
 * to produce either the field as it stands or its change from a base, and applyDiff merges such a
 * change back with TradingUtils.mergeChanged.
 */
package com.fenvetro.mobile.dxplatform.api.alert.actions;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class AlertActionResponseTO extends BaseTransferObject {
    public ErrorTO error = ErrorTO.EMPTY;

    public AlertActionResponseTO() {
    }

    static {
        // Validates a default instance at class load; an exception there would fail class
        // initialization.
        new AlertActionResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AlertActionResponseTO)) {
            return false;
        } else {
            AlertActionResponseTO other = (AlertActionResponseTO) o;
            // Base class fields are compared first; two null errors count as equal.
            if (!super.equals(o)) {
                return false;
            } else {
                Object this$error = this.error;
                Object other$error = other.error;
                if (this$error == null ? other$error != null : !this$error.equals(other$error)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Mirrors writeFields: base class fields first, then the error.
        this.error = (ErrorTO) in.readObject();
    }

    @Override
    public int hashCode() {
        // Example: validated false and error null gives 59*59 = 3481.
        int result = 59 + (this.validated ? 1 : 0);
        result = result * 59 + (this.error == null ? 0 : this.error.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject original) {
        // checkState runs before the copy is built; a null original yields the current error
        // reference.
        checkState();
        AlertActionResponseTO copy = new AlertActionResponseTO();
        this.subtractInto(original, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // A null error is skipped rather than validated.
            if (this.error instanceof TransferObject) ((TransferObject) this.error).validate();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.error);
    }

    // Merges the fields of the given object into this one
    @Override
    public void applyDiff(BaseTransferObject add) {
        AlertActionResponseTO addCasted = (AlertActionResponseTO) add;
        // The cast throws ClassCastException when add is not an AlertActionResponseTO.
        this.error = (ErrorTO) TradingUtils.mergeChanged(addCasted.error, this.error);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("AlertActionResponseTO(super=");
        sb.append(super.toString());
        sb.append(", error=");
        sb.append(this.error);
        sb.append(")");
        return sb.toString();
    }

    // Fills "into" with the change from "substract" to this object; without a base the fields are taken as they are
    @Override
    public void subtractInto(TransferObject substract, TransferObject into) {
        // With a base the error becomes getChangeBetween of the base's error and this one; without
        // a base it is taken as it is.
        super.subtractInto(substract, into);
        ((AlertActionResponseTO) into).error = null != substract ? (ErrorTO) TradingUtils.getChangeBetween(((AlertActionResponseTO) substract).error, this.error) : this.error;
    }
}
