/*
 * Holds the reply to a close-position request as a single ErrorTO, with the same stream
 * serialisation, diff and merge support as the other transfer objects in this package: copy and
 * subtractInto produce a diff against a base, and applyDiff merges one back.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class ClosePositionResponseTO extends BaseTransferObject {
    // static constructors
    static {
        // Validates a throwaway default instance once at class load.
        new ClosePositionResponseTO().validate();
    }

    // fields
    public ErrorTO errorTO = ErrorTO.EMPTY;

    // public constructors
    public ClosePositionResponseTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ClosePositionResponseTO)) return false;
        final ClosePositionResponseTO other = (ClosePositionResponseTO) o;
        // Base-class state must match before the error is compared; two null errors count as
        // equal.
        if (!super.equals(o)) return false;
        final Object this$errorTO = this.errorTO;
        final Object other$errorTO = other.errorTO;
        if (this$errorTO == null ? other$errorTO != null : !this$errorTO.equals(other$errorTO)) return false;
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // Reads the one object writeFields writes after the base fields; the cast throws
        // ClassCastException if the stream holds another type.
        this.errorTO = (ErrorTO) input.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // 59, plus one when validated, then result * 59 plus the error's hash, or 0 when the error
        // is null.
        int result = PRIME + (this.validated ? 1 : 0);
        final Object $errorTO = this.errorTO;
        result = result * PRIME + ($errorTO == null ? 0 : $errorTO.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // checkState runs first; the result is a fresh instance filled only by subtractInto.
        checkState();
        ClosePositionResponseTO changes = new ClosePositionResponseTO();
        subtractInto(base, changes);
        return changes;
    }

    @Override
    public boolean validate() {
        if(super.validate()) {
            // The nested error is validated only after base validation succeeds, and only when it
            // is non-null.
            if(this.errorTO instanceof TransferObject) this.errorTO.validate();
            return true;
        }
        else return false;
    }
    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(this.errorTO);
    }
    @Override
    public void applyDiff(BaseTransferObject message) {
        ClosePositionResponseTO other = (ClosePositionResponseTO) message;
        // Keeps whatever mergeChanged returns when given the diff's error first and the current
        // error second.
        this.errorTO = (ErrorTO) TradingUtils.mergeChanged(other.errorTO, this.errorTO);
    }

    @Override
    public String toString() {
        return StringBuilders.create("ClosePositionResponseTO(super=").append(super.toString()).append(", errorTO=").append(this.errorTO).append(")").toString();
    }
    @Override
    public void subtractInto(TransferObject base, TransferObject diff) {
        super.subtractInto(base, diff);
        ClosePositionResponseTO diffObject = (ClosePositionResponseTO) diff;
        ClosePositionResponseTO baseObject = (ClosePositionResponseTO) base;
        // A null base puts the current error into the diff unchanged; otherwise the diff gets what
        // getChangeBetween returns for the base error and the current one.
        diffObject.errorTO = baseObject != null ? (ErrorTO) TradingUtils.getChangeBetween(baseObject.errorTO, this.errorTO) : this.errorTO;
    }
}
