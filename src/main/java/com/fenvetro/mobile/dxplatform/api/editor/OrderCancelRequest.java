/*
 * Carries a cancel instruction, made of one order id and a cancelAll flag, as a transfer object
 * that can be written to and read from a message, compared, hashed, copied and diffed. writeFields
 * and readFields must keep the same field order, cancelAll then cancelOrderId, or the other side
 * decodes the stream wrongly. copy builds a fresh instance and fills it through subtractInto, so
 * the diff logic there also decides what a copy holds. applyDiff is the counterpart that folds a
 * received diff back in.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.ToStringHelperBoolean;
import app.core.MessageWriter;
import app.core.TradingUtils;

public class OrderCancelRequest extends BaseTransferObject {

    static {
        new OrderCancelRequest().validate();
    }

    public String cancelOrderId = "";
    public boolean cancelAll;

    @Override public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderCancelRequest)) return false;
        final OrderCancelRequest other = (OrderCancelRequest) o;
        // Inherited state is compared right after the type check, so two requests with the same id
        // and flag still differ if their base fields differ.
        if (!super.equals(o)) return false;
        final Object this$cancelOrderId = this.cancelOrderId;
        final Object other$cancelOrderId = other.cancelOrderId;
        if (this$cancelOrderId == null ?
            other$cancelOrderId != null :
            !this$cancelOrderId.equals(other$cancelOrderId))
            return false;
        if (this.cancelAll != other.cancelAll) return false;
        return true;
    }

    @Override public void readFields(final TransferInput in) throws IOException {
        super.readFields(in);
        this.cancelAll = in.readBoolean();
        this.cancelOrderId = in.readString();
    }

    @Override public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The validated flag is part of the hash, so the same request hashes differently before
        // and after validation.
        result = result * PRIME + (this.validated ? 1 : 0);
        final Object $cancelOrderId = this.cancelOrderId;
        result = result * PRIME + ($cancelOrderId == null ? 0 : $cancelOrderId.hashCode());
        result = result * PRIME + (this.cancelAll ? 79 : 97);
        return result;
    }

    @Override public TransferObject copy(TransferObject delta) {
        checkState();
        OrderCancelRequest copy = new OrderCancelRequest();
        subtractInto(delta, copy);
        return copy;
    }

    @Override public void writeFields(final MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeBoolean(this.cancelAll);
        out.writeString(this.cancelOrderId);
    }

    @Override public void applyDiff(final BaseTransferObject object) {
        final OrderCancelRequest d = (OrderCancelRequest) object;
        // Only the id is merged from the diff; cancelAll keeps its current value here.
        this.cancelOrderId = TradingUtils.firstNonNull(d.cancelOrderId, this.cancelOrderId);
    }

    @Override public String toString() {
        return ToStringHelperBoolean.build(StringBuilders.create("OrderCancelRequest(super=")
                .append(super.toString()).append(", cancelOrderId=").append(this.cancelOrderId)
                .append(", cancelAll="), this.cancelAll, ")");
    }

    @Override public void subtractInto(TransferObject delta, TransferObject result) {
        super.subtractInto(delta, result);
        final OrderCancelRequest dResult = (OrderCancelRequest) result;
        final OrderCancelRequest dDelta = (OrderCancelRequest) delta;
        // cancelAll is copied as it is, whatever the delta holds, and only the id is diffed. With
        // a null delta the id is copied too, which is how copy(null) yields a full copy.
        dResult.cancelAll = this.cancelAll;
        dResult.cancelOrderId = dDelta != null ?
            TradingUtils.getIfChanged(dDelta.cancelOrderId, this.cancelOrderId) :
            this.cancelOrderId;
    }
}
