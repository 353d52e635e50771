/*
 * Holds a constant operand for an alert comparison: a long value and an operandTypeEnum, which
 * defaults to VALUE. It shares the transfer-object contract of the other expressions. copy fills a
 * new instance through subtractInto, where value becomes the difference from a chain object, or
 * the full value when there is none, and applyDiff adds an incoming difference back. writeFields
 * and readFields stream the type first and then the value.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;
import app.core.StringBuilders;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;

public class ValueOperandTO extends AlertExpressionTO {

    public OperandTypeEnum operandTypeEnum = OperandTypeEnum.VALUE;
    /**
     * toString formats this with Decimal.format; a new instance starts at 0.
     */
    public long value;

    static {
        // Runs validate() on a default instance when the class loads.
        new ValueOperandTO().validate();
    }

    public ValueOperandTO() {
    }

    @Override
    public boolean canEqual(Object o) {
        return o instanceof ValueOperandTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ValueOperandTO)) {
            return false;
        }
        ValueOperandTO other = (ValueOperandTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (operandTypeEnum == null ? other.operandTypeEnum != null : !operandTypeEnum.equals(other.operandTypeEnum)) {
            return false;
        }
        return value == other.value;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        result = result * 59 + (operandTypeEnum == null ? 0 : operandTypeEnum.ordinal);
        // The high and low 32 bits of value are XORed into one int, as Long.hashCode does;
        // operandTypeEnum contributes its ordinal.
        return result * 59 + (int) (value >>> 32 ^ value);
    }

    @Override
    public String toString() {
        return StringBuilders.create("ValueOperandTO(super=").append(super.toString()).append(", operandTypeEnum=").append(operandTypeEnum)
                .append(", value=").append(Decimal.format(value)).append(")").toString();
    }

    @Override
    public boolean validate() {
        if(!super.validate())
            return false;
        BaseTransferObject operandTypeObject = operandTypeEnum;
        if (operandTypeObject instanceof TransferObject) {
            operandTypeObject.validate();
        }
        return true;
    }

    @Override
    public void applyDiff(BaseTransferObject baseIncTO) {
        ValueOperandTO incTO = (ValueOperandTO) baseIncTO;
        operandTypeEnum = (OperandTypeEnum) TradingUtils.mergeChanged(incTO.operandTypeEnum, operandTypeEnum);
        // Adds the incoming difference, so a current value of 200 with an increment of 50 becomes
        // 250.
        value += incTO.value;
    }

    @Override
    public TransferObject copy(TransferObject chainTO) {
        checkState();
        ValueOperandTO retTO = new ValueOperandTO();
        subtractInto(chainTO, retTO);
        return retTO;
    }

    @Override
    public void subtractInto(final TransferObject baseChainTO, final TransferObject baseRetTO) {
        super.subtractInto(baseChainTO, baseRetTO);
        ValueOperandTO retTO = (ValueOperandTO) baseRetTO;
        ValueOperandTO chainTO = (ValueOperandTO) baseChainTO;
        retTO.operandTypeEnum = chainTO != null ? (OperandTypeEnum) TradingUtils.getChangeBetween(chainTO.operandTypeEnum, operandTypeEnum) : operandTypeEnum;
        // Example: 250 against a chain value of 200 yields 50, and applyDiff on an instance
        // holding 200 turns that back into 250. If the subtraction overflows a long it wraps, and
        // the addition in applyDiff wraps it back.
        retTO.value = chainTO != null ? value - chainTO.value : value;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        // The type is written before the value, and readFields depends on this order.
        out.writeMessage(operandTypeEnum);
        out.writeLong(value);
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        operandTypeEnum = (OperandTypeEnum) in.readObject();
        value = in.readLong();
    }
}
