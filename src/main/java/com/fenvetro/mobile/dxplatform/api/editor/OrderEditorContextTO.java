/*
 * Holds the ids that give an order editor session its context: a reference order, a possible
 * trigger order and a position to protect, each an empty string by default. A shared DEFAULT
 * instance is created and validated when the class loads, and OrderEditorRequest uses it as its
 * starting value. The three strings are written and read in alphabetical field order,
 * protectPositionId, refOrderId, triggerOrderId, which is not their declaration order, and both
 * methods must keep it. subtractInto derives a diff against a delta, copy builds on it, and
 * applyDiff merges a diff into this instance.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.StringUtils;

public class OrderEditorContextTO extends BaseTransferObject {

    public static final OrderEditorContextTO DEFAULT = new OrderEditorContextTO();

    static {
        DEFAULT.validate();
    }

    /**
     * Reference order id.
     */
    public String refOrderId = "";
    /**
     * Order id of potential trigger order.
     */
    public String triggerOrderId = "";
    /**
     * Id of the position to protect
     */
    public String protectPositionId = "";

    /**
     * An empty id means there is no position. Only the length is checked, so a null id here throws
     * NullPointerException.
     */
    public boolean hasProtectPositionId() { return this.protectPositionId.length() > 0; }

    @Override public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderEditorContextTO)) return false;
        final OrderEditorContextTO other = (OrderEditorContextTO) o;
        // Inherited state is compared first, then each id by null-safe equality, so two null ids
        // count as equal.
        if (!super.equals(o)) return false;
        final Object this$refOrderId = this.refOrderId;
        final Object other$refOrderId = other.refOrderId;
        if (this$refOrderId == null ?
            other$refOrderId != null :
            !this$refOrderId.equals(other$refOrderId))
            return false;
        final Object this$triggerOrderId = this.triggerOrderId;
        final Object other$triggerOrderId = other.triggerOrderId;
        if (this$triggerOrderId == null ?
            other$triggerOrderId != null :
            !this$triggerOrderId.equals(other$triggerOrderId))
            return false;
        final Object this$protectPositionId = this.protectPositionId;
        final Object other$protectPositionId = other.protectPositionId;
        if (this$protectPositionId == null ?
            other$protectPositionId != null :
            !this$protectPositionId.equals(other$protectPositionId))
            return false;
        return true;
    }

    @Override public void readFields(final TransferInput in) throws IOException {
        super.readFields(in);
        this.protectPositionId = in.readString();
        this.refOrderId = in.readString();
        this.triggerOrderId = in.readString();
    }

    @Override public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Includes the validated flag, so validation changes the hash even when all three ids stay
        // the same.
        result = result * PRIME + (this.validated ? 1 : 0);
        final Object $refOrderId = this.refOrderId;
        result = result * PRIME + ($refOrderId == null ? 0 : $refOrderId.hashCode());
        final Object $triggerOrderId = this.triggerOrderId;
        result = result * PRIME + ($triggerOrderId == null ? 0 : $triggerOrderId.hashCode());
        final Object $protectPositionId = this.protectPositionId;
        result = result * PRIME + ($protectPositionId == null ? 0 : $protectPositionId.hashCode());
        return result;
    }

    @Override public TransferObject copy(TransferObject delta) {
        checkState();
        OrderEditorContextTO copy = new OrderEditorContextTO();
        subtractInto(delta, copy);
        return copy;
    }

    @Override public void writeFields(final MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeString(this.protectPositionId);
        out.writeString(this.refOrderId);
        out.writeString(this.triggerOrderId);
    }

    @Override public void applyDiff(final BaseTransferObject object) {
        final OrderEditorContextTO d = (OrderEditorContextTO) object;
        // Each id is resolved on its own from the diff's value and the current value through
        // TradingUtils.firstNonNull, with the diff's value passed first.
        this.protectPositionId = TradingUtils.firstNonNull(d.protectPositionId, this.protectPositionId);
        this.refOrderId = TradingUtils.firstNonNull(d.refOrderId, this.refOrderId);
        this.triggerOrderId = TradingUtils.firstNonNull(d.triggerOrderId, this.triggerOrderId);
    }

    @Override public String toString() {
        return StringUtils.concat(StringBuilders.create("OrderEditorContextTO(super=")
                .append(super.toString())
                .append(", refOrderId=")
                .append(this.refOrderId)
                .append(", triggerOrderId=")
                .append(this.triggerOrderId)
                .append(", protectPositionId="),
                this.protectPositionId, ")");
    }

    @Override public void subtractInto(TransferObject delta, TransferObject result) {
        super.subtractInto(delta, result);
        final OrderEditorContextTO dResult = (OrderEditorContextTO) result;
        final OrderEditorContextTO dDelta = (OrderEditorContextTO) delta;
        // With a null delta every id is copied unchanged, which makes copy(null) a plain copy.
        // With a delta, each id goes through TradingUtils.getIfChanged against the delta's value.
        dResult.protectPositionId = dDelta != null ?
                TradingUtils.getIfChanged(dDelta.protectPositionId, this.protectPositionId) :
                this.protectPositionId;
        dResult.refOrderId = dDelta != null ?
                TradingUtils.getIfChanged(dDelta.refOrderId, this.refOrderId) :
                this.refOrderId;
        dResult.triggerOrderId = dDelta != null ?
                TradingUtils.getIfChanged(dDelta.triggerOrderId, this.triggerOrderId) :
                this.triggerOrderId;
    }
}
