/*
 * Reports the outcome of a cancel request as a transfer object whose single payload is an ErrorTO,
 * starting as ErrorTO.EMPTY. The error travels as a nested message, so writeFields and readFields
 * must stay paired, and the value read is cast back to ErrorTO. copy delegates to subtractInto,
 * which diffs the error against a delta, and applyDiff merges such a diff back into the current
 * error.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TradingUtils;

/**
 * Response on the cancel order request.
 */
public class OrderCancelResponse extends BaseTransferObject {

    /** Error that occurred in case of fail */
    public ErrorTO error = ErrorTO.EMPTY;

    static {
        new OrderCancelResponse().validate();
    }

    @Override public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderCancelResponse)) return false;
        final OrderCancelResponse other = (OrderCancelResponse) o;
        if (!super.equals(o)) return false;
        final Object this$error = this.error;
        final Object other$error = other.error;
        if (this$error == null ? other$error != null : !this$error.equals(other$error))
            return false;
        return true;
    }

    @Override public void readFields(final TransferInput in) throws IOException {
        super.readFields(in);
        // readObject returns an untyped value; a stream holding anything other than an ErrorTO at
        // this position fails with ClassCastException.
        this.error = (ErrorTO) in.readObject();
    }

    @Override public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.validated ? 1 : 0);
        final Object $error = this.error;
        result = result * PRIME + ($error == null ? 0 : $error.hashCode());
        return result;
    }

    @Override public TransferObject copy(TransferObject delta) {
        checkState();
        OrderCancelResponse copy = new OrderCancelResponse();
        subtractInto(delta, copy);
        return copy;
    }

    @Override public boolean validate() {
        if (super.validate()) {
            // The nested error is validated only after the base validation succeeds, and only when
            // it is itself a TransferObject; a false from super skips it entirely.
            if (error instanceof TransferObject)
                ((TransferObject) error).validate();
            return true;
        }
        return false;
    }

    @Override public void writeFields(final MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.error);
    }

    @Override public void applyDiff(final BaseTransferObject object) {
        final OrderCancelResponse d = (OrderCancelResponse) object;
        this.error = (ErrorTO) TradingUtils.mergeChanged(d.error, this.error);
    }

    @Override public String toString() {
        return StringBuilders.create("OrderCancelResponse(super=").append(super.toString()).append(", error=")
                .append(this.error).append(")").toString();
    }

    @Override public void subtractInto(TransferObject delta, TransferObject result) {
        super.subtractInto(delta, result);
        final OrderCancelResponse dResult = (OrderCancelResponse) result;
        final OrderCancelResponse dDelta = (OrderCancelResponse) delta;
        // With a null delta the current error reference goes into the result unchanged; otherwise
        // TradingUtils.getChangeBetween decides what the result holds.
        dResult.error = dDelta != null ?
            (ErrorTO) TradingUtils.getChangeBetween(dDelta.error, this.error) :
            this.error;
    }
}
