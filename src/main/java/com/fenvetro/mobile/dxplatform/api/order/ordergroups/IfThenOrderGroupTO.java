/*
 * Carries one order group made of an OrderTO in ifOrder and a ListTO of OrderTO in thenOrders, on
 * top of the type held by OrderGroupTO. Every override calls the parent first and then treats
 * ifOrder before thenOrders, so equality, hashing, delta building, merging and serialization all
 * share that layout. A delta produced by copy or subtractInto carries whatever getChangeBetween
 * reports per field, and applyDiff merges such a delta back through mergeChanged.
 */
package com.fenvetro.mobile.dxplatform.api.order.ordergroups;

import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Group of one "if" order followed by a list of "then" orders; the list starts as the shared
 * ListTO.EMPTY value.
 */
public class IfThenOrderGroupTO extends OrderGroupTO {
    /**
     * Returns a new instance filled by subtractInto against transferObject; passing null copies
     * this object's references into it.
     */
    @Override
    public TransferObject copy(TransferObject transferObject) {
        checkState();
        IfThenOrderGroupTO newInstance = new IfThenOrderGroupTO();
        subtractInto(transferObject, newInstance);
        return newInstance;
    }

    public OrderTO ifOrder = OrderTO.DEFAULT;
    /**
     * The cast of ListTO.EMPTY is unchecked. Because every new group references that same list,
     * changing it in place would affect all groups that have not replaced it.
     */
    public ListTO<OrderTO> thenOrders = (ListTO<OrderTO>) ListTO.EMPTY;

    @Override
    public int hashCode() {
        // Base-59 fold of the parent hash and both fields, null as 0; e.g. an unvalidated IF_THEN
        // parent hashes to 59*59 = 3481, and with both fields null the result is (59+3481)*59*59 =
        // 12322740.
        int PRIME = 59;
        int result = PRIME + super.hashCode();
        result = result * PRIME + (this.ifOrder == null ? 0 : this.ifOrder.hashCode());
        result = result * PRIME + (this.thenOrders == null ? 0 : this.thenOrders.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IfThenOrderGroupTO)) return false;
        IfThenOrderGroupTO other1 = (IfThenOrderGroupTO)other;
        // Rejects the comparison when the other object's canEqual does not accept this one, which
        // keeps equals symmetric across subclasses.
        if(!other1.canEqual(this)) return false;
        if(!super.equals(other)) return false;
        if (this.ifOrder == null ? other1.ifOrder != null : !this.ifOrder.equals(other1.ifOrder)) return false;
        if (this.thenOrders == null ? other1.thenOrders != null : !this.thenOrders.equals(other1.thenOrders)) return false;
        return true;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof IfThenOrderGroupTO;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Null fields fail instanceof and are not validated; the result depends only on the
            // parent's validate.
            if (ifOrder instanceof TransferObject) {
                ifOrder.validate();
            }
            if (thenOrders instanceof TransferObject) {
                thenOrders.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // The builder holds everything before the list, and ListTextAppender.appendList gets that
        // builder, thenOrders and the closing parenthesis to finish the text.
        return ListTextAppender.appendList(StringBuilders.create("IfThenOrderGroupTO(super=").append(super.toString()).append(", ifOrder=").append(this.ifOrder)
                .append(", thenOrders="), this.thenOrders, ")");
    }

    @Override
    public void subtractInto(TransferObject from, TransferObject to) {
        // to must be an IfThenOrderGroupTO or the cast throws; from may be null.
        super.subtractInto(from, to);
        IfThenOrderGroupTO toTyped = (IfThenOrderGroupTO) to;
        IfThenOrderGroupTO fromTyped = (IfThenOrderGroupTO) from;
        // Without a base the fields are copied by reference; with one they take getChangeBetween
        // of the base value and this object's value.
        toTyped.ifOrder = fromTyped != null ? (OrderTO) TradingUtils.getChangeBetween(fromTyped.ifOrder,ifOrder) : this.ifOrder;
        toTyped.thenOrders = fromTyped != null ? (ListTO<OrderTO>) TradingUtils.getChangeBetween(fromTyped.thenOrders,thenOrders) : this.thenOrders;
    }

    @Override
    public void applyDiff(BaseTransferObject from) {
        super.applyDiff(from);
        // from must be a non-null IfThenOrderGroupTO, or the cast or the field access throws.
        IfThenOrderGroupTO fromTyped = (IfThenOrderGroupTO) from;
        ifOrder = (OrderTO) TradingUtils.mergeChanged(fromTyped.ifOrder,ifOrder);
        thenOrders = (ListTO<OrderTO>) TradingUtils.mergeChanged(fromTyped.thenOrders,thenOrders);
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        // The parent's fields go first, then ifOrder, then thenOrders; readFields depends on this
        // exact order.
        out.writeMessage(ifOrder);
        out.writeMessage(thenOrders);
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Each cast throws ClassCastException if the stream holds a different type at that
        // position.
        ifOrder = (OrderTO) in.readObject();
        thenOrders = (ListTO<OrderTO>) in.readObject();
    }

    static {
        // Runs once when the class initializes, validating an instance that is then discarded.
        new IfThenOrderGroupTO().validate();
    }
}
