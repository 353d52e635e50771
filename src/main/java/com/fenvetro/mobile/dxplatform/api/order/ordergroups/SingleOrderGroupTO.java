/*
 * Carries an order group that holds a single OrderTO, on top of the type field of OrderGroupTO.
 * Each override calls the parent and then handles order, so the type comes first in hashing,
 * deltas, merging and the wire format. copy and subtractInto build deltas against a base, and
 * applyDiff merges one back in.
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

public class SingleOrderGroupTO extends OrderGroupTO {

    /**
     * Returns a new instance filled by subtractInto against transferObject; a null base copies the
     * order reference.
     */
    @Override
    public TransferObject copy(TransferObject transferObject) {
        checkState();
        SingleOrderGroupTO newInstance = new SingleOrderGroupTO();
        subtractInto(transferObject, newInstance);
        return newInstance;
    }

    public OrderTO order;

    /**
     * Sets order to the shared OrderTO.DEFAULT, so every new group starts by pointing at the same
     * object.
     */
    public SingleOrderGroupTO() {
        this.order = OrderTO.DEFAULT;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        // Base-59 fold of the parent hash and order, null as 0; e.g. a parent hash of 3543 with a
        // null order gives (59+3543)*59 = 212518.
        int result = PRIME + super.hashCode();
        result = result * PRIME + (this.order == null ? 0 : this.order.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SingleOrderGroupTO)) return false;
        SingleOrderGroupTO other1 = (SingleOrderGroupTO)other;
        // Rejects the comparison when the other object's canEqual does not accept this one,
        // keeping equality symmetric with subclasses.
        if(!other1.canEqual(this)) return false;
        if(!super.equals(other)) return false;
        if (this.order == null ? other1.order != null : !this.order.equals(other1.order)) return false;
        return true;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof SingleOrderGroupTO;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // A null order is skipped; the children's results do not affect the return value.
            if (order instanceof TransferObject) {
                order.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return StringBuilders.create("SingleOrderGroupTO(super=").append(super.toString()).append(", order=").append(this.order).append(")")
                .toString();
    }

    @Override
    public void subtractInto(TransferObject from, TransferObject to) {
        // to must be a SingleOrderGroupTO or the cast throws; from may be null.
        super.subtractInto(from, to);
        SingleOrderGroupTO toTyped = (SingleOrderGroupTO) to;
        SingleOrderGroupTO fromTyped = (SingleOrderGroupTO) from;

        // With no base, order is copied by reference; otherwise it takes getChangeBetween of the
        // base order and this one.
        toTyped.order = fromTyped != null ? (OrderTO) TradingUtils.getChangeBetween(fromTyped.order, order) : this.order;
    }

    @Override
    public void applyDiff(BaseTransferObject from) {
        // from must be a non-null SingleOrderGroupTO, or the cast or the field read throws.
        super.applyDiff(from);
        SingleOrderGroupTO fromTyped = (SingleOrderGroupTO) from;
        order = (OrderTO) TradingUtils.mergeChanged(fromTyped.order,order);
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        // order follows the parent's type in the stream; readFields relies on that position.
        out.writeMessage(order);
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        order = (OrderTO) in.readObject();
    }

    static {
        // Runs once at class initialization, validating an instance that is then discarded.
        new SingleOrderGroupTO().validate();
    }
}
