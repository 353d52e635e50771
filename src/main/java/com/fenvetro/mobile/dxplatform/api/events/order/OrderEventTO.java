/*
 * Carries an order, an error and a position code as one event that can be sent whole or as a
 * delta. subtractInto builds a delta against an optional base, newDelta and copy return that delta
 * in a fresh instance, and applyDiff folds such a delta back into a held instance. writeFields and
 * readFields move error, order and positionCode in that same order after the fields of EventTO, so
 * the two methods must change together. equals, hashCode and toString cover the same three fields
 * on top of the parent's.
 */
package com.fenvetro.mobile.dxplatform.api.events.order;

import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Event carrying an order, an error and a position code.
 */
public class OrderEventTO extends EventTO {

    // Initializes a default instance when the class is loaded
    static {
        // The instance is discarded, so this runs only for what validate does to the default order
        // and error values.
        new OrderEventTO().validate();
    }

    // Fields

    /**
     * Order related to the event
     */
    public OrderTO order = OrderTO.DEFAULT;

    /**
     * Error of the event
     */
    public ErrorTO error = ErrorTO.EMPTY;

    /**
     * Code of the position
     */
    public String positionCode = "";

    /**
     * Constructs a delta from the specified base
     *
     * @param base transfer object, can be {@code null}
     * @return new delta
     */
    @Override
    public EventTO newDelta(TransferObject base) {
        // checkState runs before anything is built; with a null base subtractInto copies each
        // field as it is, so the result is a full snapshot rather than a change set.
        checkState();
        OrderEventTO delta = new OrderEventTO();
        subtractInto(base, delta);
        return delta;
    }

    /**
     * Keeps equals symmetric with subclasses: a subclass that overrides this to reject
     * OrderEventTO makes equals false in both directions.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof OrderEventTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderEventTO)) return false;
        final OrderEventTO other = (OrderEventTO) o;
        // Asking the other object as well means a subclass that narrows canEqual is not equal to a
        // plain OrderEventTO, even when this side accepts it.
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final Object this$order = this.order;
        final Object other$order = other.order;
        // Null-safe comparison: two null fields count as equal, while one null and one non-null
        // field do not.
        if (this$order == null ? other$order != null : !this$order.equals(other$order)) return false;
        final Object this$error = this.error;
        final Object other$error = other.error;
        if (this$error == null ? other$error != null : !this$error.equals(other$error)) return false;
        final Object this$positionCode = this.positionCode;
        final Object other$positionCode = other.positionCode;
        if (this$positionCode == null ? other$positionCode != null : !this$positionCode.equals(other$positionCode))
            return false;
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        // Parent fields come first, then error, order and positionCode, exactly as writeFields
        // emits them; changing the order in one method alone would misread every later field.
        super.readFields(in);
        this.error = (ErrorTO) in.readObject();
        this.order = (OrderTO) in.readObject();
        this.positionCode = in.readString();
    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash plus 59 and folds each field in with multiplier 59; a null
        // field adds 0, which keeps it consistent with the null-safe equals.
        int result = super.hashCode() + 59;
        final Object $order = this.order;
        result = result * 59 + ($order == null ? 0 : $order.hashCode());
        final Object $error = this.error;
        result = result * 59 + ($error == null ? 0 : $error.hashCode());
        final Object $positionCode = this.positionCode;
        result = result * 59 + ($positionCode == null ? 0 : $positionCode.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // Same steps as newDelta: with a null base every field is copied, with a base only what
        // getChangeBetween and getIfChanged report comes across.
        checkState();
        OrderEventTO delta = new OrderEventTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public boolean validate() {
        if (!super.validate())
            return false;
        // Nested values are validated only when they are transfer objects; a null field fails the
        // instanceof test and is skipped.
        if ((this.error instanceof TransferObject))
            this.error.validate();
        if ((this.order instanceof TransferObject))
            this.order.validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.error);
        out.writeMessage(this.order);
        out.writeString(this.positionCode);
    }

    @Override
    public void applyDiff(BaseTransferObject delta) {
        // The parent applies its part first; a delta that is not an OrderEventTO makes the cast
        // throw ClassCastException.
        super.applyDiff(delta);
        final OrderEventTO otherOrderEventTO = (OrderEventTO) delta;
        // mergeChanged receives the delta's value first and the held value second, the reverse of
        // the argument order getChangeBetween gets in subtractInto.
        this.error = (ErrorTO) TradingUtils.mergeChanged(otherOrderEventTO.error, this.error);
        this.order = (OrderTO) TradingUtils.mergeChanged(otherOrderEventTO.order, this.order);
        // Strings are not merged: firstNonNull chooses between the delta's code and the held one,
        // with the delta's code offered first.
        this.positionCode = TradingUtils.firstNonNull(otherOrderEventTO.positionCode, this.positionCode);
    }

    @Override
    public String toString() {
        return StringUtils.concat(StringBuilders.create("OrderEventTO(super=")
                .append(super.toString())
                .append(", order=")
                .append(this.order)
                .append(", error=")
                .append(this.error)
                .append(", positionCode="), this.positionCode, ")");
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject delta) {
        super.subtractInto(base, delta);
        OrderEventTO out = (OrderEventTO) delta;
        // A null base means there is no reference state; a non-null base of another type throws
        // ClassCastException here.
        final OrderEventTO thisBase = (OrderEventTO) base;
        // Without a base the current nested objects go into the delta unchanged; with one,
        // getChangeBetween is given the base value first and the current value second.
        out.error = thisBase == null ? this.error
                : (ErrorTO) TradingUtils.getChangeBetween(thisBase.error, this.error);
        out.order = thisBase == null ? this.order
                : (OrderTO) TradingUtils.getChangeBetween(thisBase.order, this.order);
        out.positionCode = thisBase == null ? this.positionCode
                : TradingUtils.getIfChanged(thisBase.positionCode, this.positionCode);
    }
}
