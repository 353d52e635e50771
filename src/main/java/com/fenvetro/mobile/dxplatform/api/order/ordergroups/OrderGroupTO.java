/*
 * Abstract parent of the order-group transfer objects here, holding the group type and doing the
 * parent half of hashing, equality, delta building, merging and serialization. Subclasses call
 * these methods before handling their own fields, so type always comes first in their hashes,
 * deltas and streams.
 */
package com.fenvetro.mobile.dxplatform.api.order.ordergroups;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public abstract class OrderGroupTO extends BaseTransferObject {
    /**
     * Starts as UNKNOWN rather than null.
     */
    public OrderGroupTypeEnum type = OrderGroupTypeEnum.UNKNOWN;

    @Override
    public int hashCode() {
        int PRIME = 59;
        // Starts from validated (59 or 60) and then adds the type ordinal instead of the type's
        // own hash; e.g. validated with SINGLE (ordinal 3) gives 60*59+3 = 3543.
        int result = PRIME + (validated ? 1 : 0);
        result = result * PRIME + (this.type == null ? 0 : this.type.ordinal);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof OrderGroupTO)) return false;
        OrderGroupTO other1 = (OrderGroupTO)other;
        // The other object's canEqual must accept this one; subclasses use this to refuse
        // comparisons across types.
        if(!other1.canEqual(this)) return false;
        if(!super.equals(other)) return false;
        if (this.type == null ? other1.type != null : !this.type.equals(other1.type)) return false;
        return true;
    }

    /**
     * Accepts any object here; the subclasses shown override it with an instanceof check for their
     * own type.
     */
    public boolean canEqual(Object other) {
        return true;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // A null type fails instanceof and is not validated; the result follows only the base
            // class's validate.
            if (type instanceof TransferObject) {
                type.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return StringBuilders.create("OrderGroupTO(super=").append(super.toString()).append(", type=").append(this.type).append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject from, TransferObject to) {
        super.subtractInto(from, to);
        OrderGroupTO toTyped = (OrderGroupTO) to;
        OrderGroupTO fromTyped = (OrderGroupTO) from;
        // to must be an OrderGroupTO; from may be null, in which case type is copied by reference
        // instead of going through getChangeBetween.
        toTyped.type = fromTyped != null ? (OrderGroupTypeEnum) TradingUtils.getChangeBetween(fromTyped.type, type) : this.type;
    }

    @Override
    public void applyDiff(BaseTransferObject from) {
        // from must be a non-null OrderGroupTO, or the cast or the field read throws.
        OrderGroupTO fromTyped = (OrderGroupTO) from;
        type = (OrderGroupTypeEnum) TradingUtils.mergeChanged(fromTyped.type,type);
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        // type is written right after the base class's fields, so it comes before every subclass
        // field in the stream.
        out.writeMessage(type);
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The cast throws if the object at this position is not an OrderGroupTypeEnum.
        type = (OrderGroupTypeEnum) in.readObject();
    }

}
