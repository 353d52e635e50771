/*
 * Carries a boundSign integer together with left and right ParameterRuleExpressionTO operands, and
 * lets them travel as a message and as a delta. writeFields and readFields stream the int first
 * and then the two expressions, so the two methods must keep the same order. subtractInto builds a
 * delta against an older copy by subtracting boundSign and asking TradingUtils for the changed
 * expressions. applyDiff adds a delta's boundSign back and merges its expressions, and copy wraps
 * subtractInto in a fresh instance.
 */
package com.fenvetro.mobile.dxplatform.api.order.validation;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

public class ParameterRuleBoundTO extends BaseTransferObject {
    /**
     * Shared instance whose two expressions point at ParameterRuleExpressionTO.DEFAULT_EXPRESSION.
     * ParameterRuleTO uses it as the starting value of both its bounds, so changing its fields in
     * place would be seen by every holder.
     */
    public static final ParameterRuleBoundTO DEFAULT_BOUND = new ParameterRuleBoundTO();

    public int boundSign;

    public ParameterRuleExpressionTO expressionLeft = ParameterRuleExpressionTO.DEFAULT_EXPRESSION;
    public ParameterRuleExpressionTO expressionRight = ParameterRuleExpressionTO.DEFAULT_EXPRESSION;

    static {
        // Runs validate once on the shared default while the class initialises, which also reaches
        // both default expressions through the nested calls.
        DEFAULT_BOUND.validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ParameterRuleBoundTO)) return false;
        final ParameterRuleBoundTO other = (ParameterRuleBoundTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        final Object this$expressionLeft = this.expressionLeft;
        final Object other$expressionLeft = other.expressionLeft;
        if (this$expressionLeft == null ? other$expressionLeft != null : !this$expressionLeft.equals(other$expressionLeft))
            return false;
        if (this.boundSign != other.boundSign) return false;
        final Object this$expressionRight = this.expressionRight;
        final Object other$expressionRight = other.expressionRight;
        if (this$expressionRight == null ? other$expressionRight != null : !this$expressionRight.equals(other$expressionRight))
            return false;
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // Must read in the same order writeFields writes: the int, then left, then right. Each
        // cast throws ClassCastException if the stream holds another type at that point.
        boundSign = input.readInt();
        expressionLeft = (ParameterRuleExpressionTO) input.readObject();
        expressionRight = (ParameterRuleExpressionTO) input.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // The inherited validated flag is mixed in first, so two objects differing only in that
        // flag hash differently.
        result = result * PRIME + (validated ? 1 : 0);
        final Object $expressionLeft = this.expressionLeft;
        result = result * PRIME + ($expressionLeft == null ? 0 : $expressionLeft.hashCode());
        result = result * PRIME + this.boundSign;
        final Object $expressionRight = this.expressionRight;
        result = result * PRIME + ($expressionRight == null ? 0 : $expressionRight.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject subtrahend) {
        // checkState runs before anything is copied. With a null subtrahend the result takes every
        // field as is; otherwise it holds only the delta from subtrahend to this.
        checkState();
        ParameterRuleBoundTO result = new ParameterRuleBoundTO();
        subtractInto(subtrahend, result);
        return result;
    }

    @Override
    public boolean validate() {
        // Nested expressions are validated only when the inherited check passes, and null operands
        // are skipped because instanceof is false for null.
        if (super.validate()) {
            if (expressionLeft instanceof TransferObject) {
                ((TransferObject) expressionLeft).validate();
            }
            if (expressionRight instanceof TransferObject) {
                ((TransferObject) expressionRight).validate();
            }
            return true;

        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeInt(boundSign);
        output.writeMessage(expressionLeft);
        output.writeMessage(expressionRight);
    }

    @Override
    public void applyDiff(final BaseTransferObject _baseTransferObject) {
        ParameterRuleBoundTO source = (ParameterRuleBoundTO) _baseTransferObject;
        // boundSign arrives as a delta and is added. A base of 1 with a delta of 2 becomes 3,
        // reversing what subtractInto produced.
        boundSign += source.boundSign;
        expressionLeft = (ParameterRuleExpressionTO) TradingUtils.mergeChanged(source.expressionLeft, this.expressionLeft);
        expressionRight = (ParameterRuleExpressionTO) TradingUtils.mergeChanged(source.expressionRight, this.expressionRight);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("ParameterRuleBoundTO(super=");
        sb.append(super.toString());
        sb.append(", expressionLeft=");
        sb.append(this.expressionLeft);
        sb.append(", boundSign=");
        sb.append(boundSign);
        sb.append(", expressionRight=");
        sb.append(this.expressionRight);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void subtractInto(final TransferObject subtrahend, final TransferObject result) {
        super.subtractInto(subtrahend, result);
        ParameterRuleBoundTO r = (ParameterRuleBoundTO) result;
        ParameterRuleBoundTO m = (ParameterRuleBoundTO) subtrahend;
        // Worked example: a boundSign of 3 against a subtrahend holding 1 gives 2. With no
        // subtrahend the full 3 is kept, and the expressions are passed along by reference.
        r.boundSign = m != null ? boundSign - m.boundSign : boundSign;
        r.expressionLeft = m != null ? (ParameterRuleExpressionTO) TradingUtils.getChangeBetween(m.expressionLeft, this.expressionLeft) : this.expressionLeft;
        r.expressionRight = m != null ? (ParameterRuleExpressionTO) TradingUtils.getChangeBetween(m.expressionRight, this.expressionRight) : this.expressionRight;
    }
}
