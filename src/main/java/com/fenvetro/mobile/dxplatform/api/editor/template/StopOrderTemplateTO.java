/*
 * Describes a standalone stop order template, extending the priced template with a stop type and a
 * trailing offset. Both fields are carried through equality, hashing, binary transfer and delta
 * handling. subtractInto subtracts the offset and takes the stop type change from TradingUtils.
 * applyDiff adds the offset back and merges the stop type. Each step first delegates to the
 * parent, so quantity, operation and price follow the same path. The binary layout appends stop
 * type and offset after all parent fields.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class StopOrderTemplateTO extends PricedOrderTemplateTO {
    public StopTypeEnum stopType = StopTypeEnum.DEFAULT;
    /**
     * A delta-style long like price: subtracted in subtractInto and added back in applyDiff.
     */
    public long trailingOffset;


    static {
        StopOrderTemplateTO def = new StopOrderTemplateTO();
        def.validate();
    }


    @Override
    public boolean canEqual(final Object other) {
        return other instanceof StopOrderTemplateTO;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StopOrderTemplateTO)) return false;
        final StopOrderTemplateTO other = (StopOrderTemplateTO) o;
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final BaseEnum this$stopType = this.stopType;
        final BaseEnum other$stopType = other.stopType;
        if (this$stopType == null ? other$stopType != null : !this$stopType.equals(other$stopType)) return false;
        if (this.trailingOffset != other.trailingOffset) return false;
        return true;
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        this.stopType = input.readObject();
        // Read after the stop type and all parent fields, mirroring writeFields.
        this.trailingOffset = input.readLong();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        final BaseEnum $stopType = this.stopType;
        result = result * 59 + ($stopType == null ? 0 : $stopType.hashCode());
        final long $trailingOffset = this.trailingOffset;
        // Folds the offset's high and low 32-bit halves together, so an offset of 3 contributes 3.
        result = result * 59 + (int) ($trailingOffset >>> 32 ^ $trailingOffset);
        return result;
    }




    @Override
    public TransferObject copy(final TransferObject prev) {
        // Fills a fresh instance through subtractInto: full values for a null prev, differences
        // otherwise.
        checkState();
        StopOrderTemplateTO copy = new StopOrderTemplateTO();
        this.subtractInto(prev, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // The stop type is validated only when it is itself a TransferObject; the result comes
            // from the parent chain.
            if (stopType instanceof TransferObject) stopType.validate();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(this.stopType);
        output.writeLong(this.trailingOffset);
    }

    @Override
    public void applyDiff(BaseTransferObject _o) {
        super.applyDiff(_o);
        StopOrderTemplateTO other = (StopOrderTemplateTO) _o;
        this.stopType = TradingUtils.mergeChanged(other.stopType, this.stopType);
        // Applying a delta of -5 to a stored offset of 20 gives 15.
        this.trailingOffset += other.trailingOffset;
    }


    @Override
    public String toString() {
        // The offset is printed as a raw long, while price and quantity go through Decimal.format
        // in the parents.
        return new StringBuilder().append("StopOrderTemplateTO(super=").append(super.toString()).append(", stopType=").append(this.stopType).append(", trailingOffset=").append(this.trailingOffset).append(")").toString();
    }

    @Override
    public void subtractInto(final TransferObject prev, final TransferObject _to) {
        super.subtractInto(prev, _to);
        StopOrderTemplateTO to = (StopOrderTemplateTO) _to;
        StopOrderTemplateTO pt = (StopOrderTemplateTO) prev;
        to.stopType = (pt != null) ? TradingUtils.getChangeBetween(pt.stopType, this.stopType) : this.stopType;
        // For prev 20 and a current 15 the delta is -5; with no prev the full 15 is sent.
        to.trailingOffset = (pt != null) ? this.trailingOffset - pt.trailingOffset : this.trailingOffset;
    }
}
