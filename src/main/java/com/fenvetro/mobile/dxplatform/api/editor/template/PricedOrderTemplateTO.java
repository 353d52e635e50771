/*
 * Adds an order side and a price to the sized order template and carries both through equality,
 * hashing, binary transfer and delta handling. Deltas are built by subtractInto, which subtracts
 * the price and takes the operation change from TradingUtils, and are applied back by applyDiff,
 * which adds the price and merges the operation. Each of these steps first delegates to
 * SizedOrderTemplateTO so the quantity travels with them. On the wire the parent's fields come
 * first, then operation, then price, so readFields and writeFields must keep the same order.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * The abstract parent for all entities containing order price value
 */
public abstract class PricedOrderTemplateTO extends SizedOrderTemplateTO {
    /**
     * Defaults to BUY, so a freshly built template has a side before any data is read into it.
     */
    public OrderOperationEnum operation = OrderOperationEnum.BUY;
    public long price;



    @Override
    public boolean canEqual(final Object other) {
        // The other object checks this in equals, so a subclass that overrides it can refuse
        // equality with a plain priced template and keep equals symmetric.
        return other instanceof PricedOrderTemplateTO;
    }


    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PricedOrderTemplateTO)) return false;
        final PricedOrderTemplateTO other = (PricedOrderTemplateTO) o;
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final BaseEnum this$operation = this.operation;
        final BaseEnum other$operation = other.operation;
        if (this$operation == null ? other$operation != null : !this$operation.equals(other$operation)) return false;
        if (this.price != other.price) return false;
        return true;
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        // Must mirror writeFields: operation is read before price, after all parent fields.
        this.operation = input.readObject();
        this.price = input.readLong();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        result = result * 59 + (this.operation == null ? 0 : this.operation.hashCode());
        final long $price = this.price;
        // Folds the 64-bit price into 32 bits by XOR of its high and low halves; price 5
        // contributes 5, and 1L << 32 contributes 1.
        result = result * 59 + (int) ($price >>> 32 ^ $price);
        return result;
    }




    @Override
    public boolean validate() {
        if (super.validate()) {
            // The operation is validated only when it is itself a TransferObject, and the result
            // returned comes from the parent's check alone.
            if (operation instanceof TransferObject) operation.validate();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(this.operation);
        output.writeLong(this.price);
    }

    @Override
    public void applyDiff(BaseTransferObject _o) {
        super.applyDiff(_o);
        PricedOrderTemplateTO other = (PricedOrderTemplateTO) _o;
        this.operation = TradingUtils.mergeChanged(other.operation, this.operation);
        // Inverse of subtractInto: a delta price of 50 applied to a stored 100 gives 150.
        this.price += other.price;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("PricedOrderTemplateTO(super=").append(super.toString()).append(", operation=").append(this.operation).append(", price=").append(Decimal.format(this.price)).append(")").toString();
    }

    @Override
    public void subtractInto(final TransferObject prev, final TransferObject _to) {
        super.subtractInto(prev, _to);
        PricedOrderTemplateTO to = (PricedOrderTemplateTO) _to;
        PricedOrderTemplateTO pt = (PricedOrderTemplateTO) prev;
        to.operation = (pt != null) ? TradingUtils.getChangeBetween(pt.operation, this.operation) : this.operation;
        // With no previous snapshot the full price is sent; otherwise only the difference, e.g.
        // 150 now against 100 before gives 50.
        to.price = (pt != null) ? this.price - pt.price : this.price;
    }


}
