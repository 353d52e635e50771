/*
 * Models one alert condition as a left operand, a comparison operator and a right operand. Each
 * operand is any TransferObject, so a MarketOperandTO, a ValueOperandTO or another
 * ComparisonExpressionTO can sit on either side. copy builds a new instance through subtractInto,
 * which fills in either the full field values (no chain object) or per-field changes against a
 * chain object. applyDiff folds such a change set back in with mergeChanged. writeFields and
 * readFields stream the three fields after the superclass fields in the fixed order left,
 * operator, right, and the two methods must stay in step.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;
import app.core.StringBuilders;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

/**
 * Defaults put ErrorTO.EMPTY in both operands and MORE as the operator, so a new instance is never
 * null-valued until a read or merge sets it.
 */
public class ComparisonExpressionTO extends AlertExpressionTO {

    /**
     * equals, hashCode and validate each handle a null part, so a null read from the stream does
     * not break them.
     */
    public TransferObject leftPart = ErrorTO.EMPTY;
    public TransferObject rightPart = ErrorTO.EMPTY;
    /**
     * hashCode uses the operator's ordinal, not its hashCode().
     */
    public ComparatorOperatorEnum operator = ComparatorOperatorEnum.MORE;

    static {
        // Instantiating once in the static block runs validate() on the default field values when the
        // class loads.
        new ComparisonExpressionTO().validate();
    }

    public ComparisonExpressionTO() {
    }

    @Override
    public boolean canEqual(Object o) {
        return o instanceof ComparisonExpressionTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ComparisonExpressionTO)) {
            return false;
        }
        ComparisonExpressionTO other = (ComparisonExpressionTO) o;
        // Superclass fields are compared before this class's three fields, and the type test above
        // guarantees the cast is only done on a ComparisonExpressionTO.
        if (!super.equals(o)) {
            return false;
        }
        if (leftPart == null ? other.leftPart != null : !leftPart.equals(other.leftPart)) {
            return false;
        }
        if (rightPart == null ? other.rightPart != null : !rightPart.equals(other.rightPart)) {
            return false;
        }
        if (operator == null ? other.operator != null : !operator.equals(other.operator)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with the superclass hash plus 59, then folds in each field by multiplying by 59. A
        // null field adds 0, and the operator adds its ordinal.
        int result = super.hashCode() + 59;
        result = result * 59 + (leftPart == null ? 0 : leftPart.hashCode());
        result = result * 59 + (rightPart == null ? 0 : rightPart.hashCode());
        return result * 59 + (operator != null ? operator.ordinal : 0);
    }

    @Override
    public String toString() {
        return StringBuilders.create("ComparisonExpressionTO(super=").append(super.toString()).append(", leftPart=").append(leftPart)
                .append(", rightPart=").append(rightPart).append(", operator=").append(operator).append(")").toString();
    }

    @Override
    public boolean validate() {
        boolean result = super.validate();
        if(!result)
            return false;
        // instanceof is false for null, so a null part is skipped rather than validated.
        if (leftPart instanceof TransferObject) {
            ((TransferObject)leftPart).validate();
        }
        // The operator is widened to BaseTransferObject so that it is validated only when it is
        // also a TransferObject.
        BaseTransferObject operatorObject = operator;
        if (operatorObject instanceof TransferObject) {
            operatorObject.validate();
        }
        if (rightPart instanceof TransferObject) {
            ((TransferObject)rightPart).validate();
        }
        return true;
    }

    @Override
    public void applyDiff(final BaseTransferObject baseIncTO) {
        // The cast throws ClassCastException if the increment is not a ComparisonExpressionTO.
        ComparisonExpressionTO incTO = (ComparisonExpressionTO) baseIncTO;
        leftPart = TradingUtils.mergeChanged(incTO.leftPart, this.leftPart);
        operator = (ComparatorOperatorEnum) TradingUtils.mergeChanged(incTO.operator, this.operator);
        rightPart = TradingUtils.mergeChanged(incTO.rightPart, this.rightPart);
    }

    @Override
    public TransferObject copy(TransferObject chainTO) {
        // checkState() runs before anything is built, so a failing state check leaves no partial
        // copy behind.
        checkState();
        ComparisonExpressionTO retTO = new ComparisonExpressionTO();
        subtractInto(chainTO, retTO);
        return retTO;
    }

    @Override
    public void subtractInto(final TransferObject baseChainTO, final TransferObject baseRetTO) {
        super.subtractInto(baseChainTO, baseRetTO);
        ComparisonExpressionTO retTO = (ComparisonExpressionTO) baseRetTO;
        ComparisonExpressionTO chainTO = (ComparisonExpressionTO) baseChainTO;
        // With no chain object each field is assigned as is, so the result shares the same
        // leftPart and rightPart objects instead of cloning them.
        retTO.leftPart = chainTO != null ? TradingUtils.getChangeBetween(chainTO.leftPart, leftPart) : leftPart;
        retTO.operator = chainTO != null ? (ComparatorOperatorEnum) TradingUtils.getChangeBetween(chainTO.operator, operator) : operator;
        retTO.rightPart = chainTO != null ? TradingUtils.getChangeBetween(chainTO.rightPart, rightPart) : rightPart;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        // The order left, operator, right must match readFields exactly; swapping two writes would
        // make readFields cast the wrong object.
        out.writeMessage(this.leftPart);
        out.writeMessage(this.operator);
        out.writeMessage(this.rightPart);
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // A stream object of another type makes these casts throw ClassCastException.
        this.leftPart = (TransferObject) in.readObject();
        this.operator = (ComparatorOperatorEnum) in.readObject();
        this.rightPart = (TransferObject) in.readObject();
    }

}
