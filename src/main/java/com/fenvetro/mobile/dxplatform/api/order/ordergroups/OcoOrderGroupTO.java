/*
 * Carries an order group of two OrderTO values, ocoOrder1 and ocoOrder2, on top of the type field
 * of OrderGroupTO. Each override delegates to the parent and then treats ocoOrder1 before
 * ocoOrder2, which fixes the order of hashing, delta building, merging and the wire format. The
 * class also publishes a DEFAULT instance, created and validated during class initialization,
 * which IfThenOcoOrderGroupTO uses as the starting value of its ocoOrderGroup field.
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

public class OcoOrderGroupTO extends OrderGroupTO {
    /**
     * Builds a new instance through subtractInto against transferObject; a null base copies the
     * references of both orders.
     */
    @Override
    public TransferObject copy(TransferObject transferObject) {
        checkState();
        OcoOrderGroupTO newInstance = new OcoOrderGroupTO();
        subtractInto(transferObject,newInstance);
        return newInstance;
    }

    /**
     * Both orders start as the one shared OrderTO.DEFAULT object.
     */
    public OrderTO ocoOrder1 = OrderTO.DEFAULT;
    public OrderTO ocoOrder2 = OrderTO.DEFAULT;

    /**
     * Assigned only in the static block at the end of the class. Every IfThenOcoOrderGroupTO
     * starts with this same object, so changing its fields in place would show through all of
     * them.
     */
    public static final OcoOrderGroupTO DEFAULT;

    @Override
    public int hashCode() {
        // Adds both orders to the parent hash in base 59, null as 0; e.g. a validated OCO parent
        // hashes to (59+1)*59+2 = 3542, and with null orders the result is (59+3542)*59*59 =
        // 12535081.
        int PRIME = 59;
        int result = PRIME + super.hashCode();
        result = result * PRIME + (this.ocoOrder1 == null ? 0 : this.ocoOrder1.hashCode());
        result = result * PRIME + (this.ocoOrder2 == null ? 0 : this.ocoOrder2.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OcoOrderGroupTO)) return false;
        OcoOrderGroupTO other1 = (OcoOrderGroupTO)other;
        // Asks the other object's canEqual so that a subclass narrowing canEqual cannot compare
        // equal in one direction only.
        if(!other1.canEqual(this)) return false;
        if(!super.equals(other)) return false;
        if (this.ocoOrder1 == null ? other1.ocoOrder1 != null : !this.ocoOrder1.equals(other1.ocoOrder1)) return false;
        if (this.ocoOrder2 == null ? other1.ocoOrder2 != null : !this.ocoOrder2.equals(other1.ocoOrder2)) return false;
        return true;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof OcoOrderGroupTO;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Null orders are skipped by instanceof; the return value reflects only the parent's
            // validate.
            if (ocoOrder1 instanceof TransferObject) {
                ocoOrder1.validate();
            }
            if (ocoOrder2 instanceof TransferObject) {
                ocoOrder2.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return StringBuilders.create("OcoOrderGroupTO(super=").append(super.toString()).append(", ocoOrder1=").append(this.ocoOrder1)
                .append(", ocoOrder2=").append(this.ocoOrder2).append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject from, TransferObject to) {
        // to must be an OcoOrderGroupTO or the cast throws; from may be null.
        super.subtractInto(from, to);
        OcoOrderGroupTO toTyped = (OcoOrderGroupTO) to;
        OcoOrderGroupTO fromTyped = (OcoOrderGroupTO) from;
        // Null base: copy the references. Otherwise store getChangeBetween of the base order and
        // this object's order.
        toTyped.ocoOrder1 = fromTyped != null ? (OrderTO) TradingUtils.getChangeBetween(fromTyped.ocoOrder1, ocoOrder1) : this.ocoOrder1;
        toTyped.ocoOrder2 = fromTyped != null ? (OrderTO) TradingUtils.getChangeBetween(fromTyped.ocoOrder2, ocoOrder2) : this.ocoOrder2;
    }

    @Override
    public void applyDiff(BaseTransferObject from) {
        // from must be a non-null OcoOrderGroupTO or the cast or the reads below throw.
        super.applyDiff(from);
        OcoOrderGroupTO fromTyped = (OcoOrderGroupTO) from;
        ocoOrder1 = (OrderTO) TradingUtils.mergeChanged(fromTyped.ocoOrder1, ocoOrder1);
        ocoOrder2 = (OrderTO) TradingUtils.mergeChanged(fromTyped.ocoOrder2, ocoOrder2);
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        // readFields reads in this same order, parent fields first, so the two calls must stay
        // aligned.
        out.writeMessage(ocoOrder1);
        out.writeMessage(ocoOrder2);
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        ocoOrder1 = (OrderTO) in.readObject();
        ocoOrder2 = (OrderTO) in.readObject();
    }

    static {
        // DEFAULT must be assigned here because the field has no initializer; it is then validated
        // once.
        DEFAULT = new OcoOrderGroupTO();
        DEFAULT.validate();
    }
}
