/*
 * Describes an alert operand taken from market data: a symbol, the kind of data (operandTypeEnum),
 * the field to read (recordField) and a multiplier. It keeps the same transfer-object contract as
 * the other expressions here. copy goes through subtractInto to produce either full values or a
 * change set against a chain object, and applyDiff merges such a change set back in. writeFields
 * and readFields stream the fields in one fixed order. The multiplier is treated as a number,
 * subtracted in subtractInto and added in applyDiff, while the other fields go through
 * TradingUtils helpers.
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

public class MarketOperandTO extends AlertExpressionTO {

    /**
     * toString shows this value through Decimal.format, not as a raw long; a new instance starts
     * at 0.
     */
    public long multiplier;
    /**
     * The defaults pair QUOTE with QUOTE_ASK_PRICE. The two fields are set independently, and this
     * class does not check one against the other.
     */
    public OperandTypeEnum operandTypeEnum = OperandTypeEnum.QUOTE;
    public String symbol = "";
    public MarketFieldEnum recordField = MarketFieldEnum.QUOTE_ASK_PRICE;

    static {
        // Runs validate() on a default instance when the class loads.
        new MarketOperandTO().validate();
    }

    public MarketOperandTO() {
    }

    @Override
    public boolean canEqual(Object o) {
        return o instanceof MarketOperandTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MarketOperandTO)) {
            return false;
        }
        MarketOperandTO other = (MarketOperandTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (operandTypeEnum == null ? other.operandTypeEnum != null : !operandTypeEnum.equals(other.operandTypeEnum)) {
            return false;
        }
        if (symbol == null ? other.symbol != null : !symbol.equals(other.symbol)) {
            return false;
        }
        if (recordField == null ? other.recordField != null : !recordField.equals(other.recordField)) {
            return false;
        }
        return multiplier == other.multiplier;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        result = result * 59 + (operandTypeEnum == null ? 0 : operandTypeEnum.ordinal);
        result = result * 59 + (symbol == null ? 0 : symbol.hashCode());
        result = result * 59 + (recordField != null ? recordField.ordinal : 0);
        // multiplier >>> 32 ^ multiplier parses as (multiplier >>> 32) ^ multiplier. This folds
        // the high and low 32 bits into one int, as Long.hashCode does.
        return result * 59 + (int) (multiplier >>> 32 ^ multiplier);
    }

    @Override
    public String toString() {
        return StringBuilders.create("MarketOperandTO(super=").append(super.toString()).append(", operandTypeEnum=").append(operandTypeEnum)
                .append(", symbol=").append(symbol).append(", recordField=").append(recordField).append(", multiplier=")
                .append(Decimal.format(multiplier)).append(")").toString();
    }

    @Override
    public boolean validate() {
        if(!super.validate())
            return false;
        BaseTransferObject operandTypeObject = operandTypeEnum;
        if (operandTypeObject instanceof TransferObject) {
            operandTypeObject.validate();
        }
        BaseTransferObject recordFieldObject = recordField;
        if (recordFieldObject instanceof TransferObject) {
            recordFieldObject.validate();
        }
        return true;
    }

    @Override
    public void applyDiff(BaseTransferObject baseIncTO) {
        MarketOperandTO incTO = (MarketOperandTO) baseIncTO;
        // Adds rather than replaces, reversing the subtraction in subtractInto: an instance
        // holding 100 that receives a change of 50 ends at 150.
        this.multiplier += incTO.multiplier;
        this.operandTypeEnum = (OperandTypeEnum) TradingUtils.mergeChanged(incTO.operandTypeEnum, this.operandTypeEnum);
        this.recordField = (MarketFieldEnum) TradingUtils.mergeChanged(incTO.recordField, this.recordField);
        // The symbol goes through firstNonNull rather than mergeChanged, pairing with getIfChanged
        // in subtractInto.
        this.symbol = TradingUtils.firstNonNull(incTO.symbol, this.symbol);
    }

    @Override
    public TransferObject copy(TransferObject chainTO) {
        checkState();
        MarketOperandTO retTO = new MarketOperandTO();
        subtractInto(chainTO, retTO);
        return retTO;
    }

    @Override
    public void subtractInto(final TransferObject baseChainTO, final TransferObject baseRetTO) {
        super.subtractInto(baseChainTO, baseRetTO);
        MarketOperandTO retTO = (MarketOperandTO) baseRetTO;
        MarketOperandTO chainTO = (MarketOperandTO) baseChainTO;
        // Example: a multiplier of 150 against a chain of 100 gives 50; with no chain object the
        // full 150 is kept.
        retTO.multiplier = chainTO != null ? this.multiplier - chainTO.multiplier : this.multiplier;
        retTO.operandTypeEnum = chainTO != null ? (OperandTypeEnum) TradingUtils.getChangeBetween(chainTO.operandTypeEnum, this.operandTypeEnum) : this.operandTypeEnum;
        retTO.recordField = chainTO != null ? (MarketFieldEnum) TradingUtils.getChangeBetween(chainTO.recordField, this.recordField) : this.recordField;
        retTO.symbol = chainTO != null ? TradingUtils.getIfChanged(chainTO.symbol, this.symbol) : this.symbol;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        // The write order is multiplier, operandTypeEnum, recordField, symbol, which differs from
        // the declaration order; readFields must read in this same order.
        super.writeFields(out);
        out.writeLong(this.multiplier);
        out.writeMessage(this.operandTypeEnum);
        out.writeMessage(this.recordField);
        out.writeString(this.symbol);
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        this.multiplier = in.readLong();
        this.operandTypeEnum = (OperandTypeEnum) in.readObject();
        this.recordField = (MarketFieldEnum) in.readObject();
        this.symbol = in.readString();
    }
}
