/*
 * Carries one order group made of a single OrderTO in ifOrder and an OcoOrderGroupTO in
 * ocoOrderGroup, on top of the group type that OrderGroupTO holds. Each override first delegates
 * to OrderGroupTO and then handles ifOrder and then ocoOrderGroup, so hashing, equality, diffing,
 * merging and the wire format all extend the parent's work in that one fixed order. copy and
 * subtractInto build a delta object against a base, and applyDiff folds a delta back into this
 * instance.
 */
package com.fenvetro.mobile.dxplatform.api.order.ordergroups;

import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class IfThenOcoOrderGroupTO extends OrderGroupTO {
    /**
     * Creates a fresh instance and fills it through subtractInto against transferObject. A null
     * argument gives a copy of this object's field references; a non-null one gives, field by
     * field, what getChangeBetween returns.
     */
    @Override
    public TransferObject copy(TransferObject transferObject) {
        checkState();
        IfThenOcoOrderGroupTO newInstance = new IfThenOcoOrderGroupTO();
        subtractInto(transferObject, newInstance);
        return newInstance;
    }

    /**
     * Both fields start as shared DEFAULT instances, so every new group points at the same two
     * objects until the fields are reassigned; changing those objects in place would change them
     * for every group still holding them.
     */
    public OrderTO ifOrder = OrderTO.DEFAULT;
    public OcoOrderGroupTO ocoOrderGroup = OcoOrderGroupTO.DEFAULT;

    @Override
    public int hashCode() {
        // Folds the parent hash and each field into a base-59 sum, with null counting as 0; e.g. a
        // parent hash of 3544 with both fields null gives (59+3544)*59*59 = 12542043.
        int PRIME = 59;
        int result = PRIME + super.hashCode();
        result = result * PRIME + (this.ifOrder == null ? 0 : this.ifOrder.hashCode());
        result = result * PRIME + (this.ocoOrderGroup == null ? 0 : this.ocoOrderGroup.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IfThenOcoOrderGroupTO)) return false;
        IfThenOcoOrderGroupTO other1 = (IfThenOcoOrderGroupTO)other;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // canEqual.
        if(!other1.canEqual(this)) return false;
        if(!super.equals(other)) return false;
        if (this.ifOrder == null ? other1.ifOrder != null : !this.ifOrder.equals(other1.ifOrder)) return false;
        if (this.ocoOrderGroup == null ? other1.ocoOrderGroup != null : !this.ocoOrderGroup.equals(other1.ocoOrderGroup)) return false;
        return true;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof IfThenOcoOrderGroupTO;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // A null field fails instanceof and is skipped; the children's results do not change
            // the return value, which follows only the parent's validate.
            if (ifOrder instanceof TransferObject) {
                ifOrder.validate();
            }
            if (ocoOrderGroup instanceof TransferObject) {
                ocoOrderGroup.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return StringBuilders.create("IfThenOcoOrderGroupTO(super=").append(super.toString()).append(", ifOrder=").append(this.ifOrder)
                .append(", ocoOrderGroup=").append(this.ocoOrderGroup).append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject from, TransferObject to) {
        // The parent fills type first. to must be an IfThenOcoOrderGroupTO or the cast throws
        // ClassCastException, while from may be null.
        super.subtractInto(from, to);
        IfThenOcoOrderGroupTO toTyped = (IfThenOcoOrderGroupTO) to;
        IfThenOcoOrderGroupTO fromTyped = (IfThenOcoOrderGroupTO) from;
        // With no base, each field keeps this object's reference; otherwise it takes whatever
        // getChangeBetween returns for the base value and the current one.
        toTyped.ifOrder = fromTyped != null ? (OrderTO) TradingUtils.getChangeBetween(fromTyped.ifOrder, ifOrder) : this.ifOrder;
        toTyped.ocoOrderGroup = fromTyped != null ? (OcoOrderGroupTO) TradingUtils.getChangeBetween(fromTyped.ocoOrderGroup, ocoOrderGroup) : this.ocoOrderGroup;
    }

    @Override
    public void applyDiff(BaseTransferObject from) {
        // from must be a non-null IfThenOcoOrderGroupTO, or the cast or the field reads below
        // throw.
        super.applyDiff(from);
        IfThenOcoOrderGroupTO fromTyped = (IfThenOcoOrderGroupTO) from;
        ifOrder = (OrderTO) TradingUtils.mergeChanged(fromTyped.ifOrder, ifOrder);
        ocoOrderGroup = (OcoOrderGroupTO) TradingUtils.mergeChanged(fromTyped.ocoOrderGroup, ocoOrderGroup);
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        // The write order must match readFields exactly, parent fields first, because the reader
        // assigns objects by position.
        out.writeMessage(ifOrder);
        out.writeMessage(ocoOrderGroup);
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        ifOrder = (OrderTO) in.readObject();
        ocoOrderGroup = (OcoOrderGroupTO) in.readObject();
    }

    static {
        // Runs once at class initialization, building and validating an instance that is then
        // discarded.
        new IfThenOcoOrderGroupTO().validate();
    }
}
