/*
 * Describes a parameter rule as a default-value expression plus a left and a right bound, nesting
 * ParameterRuleExpressionTO and ParameterRuleBoundTO. It has no scalar fields of its own, so every
 * operation works part by part. validate cascades into the three parts, and writeFields and
 * readFields stream them as nested messages in the order default expression, left bound, right
 * bound. subtractInto and applyDiff pass each part through TradingUtils as a whole. copy produces
 * a delta against an older rule, and applyDiff is the method that merges such a delta into a rule.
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

public class ParameterRuleTO extends BaseTransferObject {
    /**
     * Shared default rule built on top of the shared default expression and bound; its static
     * block validates the whole tree once.
     */
    public static final ParameterRuleTO DEFAULT_RULE = new ParameterRuleTO();

    /**
     * default value expression.
     */
    public ParameterRuleExpressionTO defaultValueExpression = ParameterRuleExpressionTO.DEFAULT_EXPRESSION;

    /**
     * leftBound and rightBound both start as the same DEFAULT_BOUND object, so a default rule's
     * two bounds are identical by reference until one is reassigned.
     */
    public ParameterRuleBoundTO leftBound = ParameterRuleBoundTO.DEFAULT_BOUND;

    public ParameterRuleBoundTO rightBound =  ParameterRuleBoundTO.DEFAULT_BOUND;

    static {
        // Validating the default here cascades into DEFAULT_EXPRESSION and DEFAULT_BOUND. The
        // field initialisers have already loaded those classes, and their own static blocks
        // validated them.
        DEFAULT_RULE.validate();
    }

    public ParameterRuleTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ParameterRuleTO)) return false;
        final ParameterRuleTO other = (ParameterRuleTO) o;
        Objects.requireNonNull(other);
        // Compares the three parts after the inherited fields, using each part's own equals and
        // treating two nulls as equal.
        if (!super.equals(o)) return false;
        final Object this$defaultValueExpression = this.defaultValueExpression;
        final Object other$defaultValueExpression = other.defaultValueExpression;
        if (this$defaultValueExpression == null ? other$defaultValueExpression != null : !this$defaultValueExpression.equals(other$defaultValueExpression))
            return false;
        final Object this$leftBound = this.leftBound;
        final Object other$leftBound = other.leftBound;
        if (this$leftBound == null ? other$leftBound != null : !this$leftBound.equals(other$leftBound)) return false;
        final Object this$rightBound = this.rightBound;
        final Object other$rightBound = other.rightBound;
        if (this$rightBound == null ? other$rightBound != null : !this$rightBound.equals(other$rightBound))
            return false;
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // Reads the three nested objects in the exact order writeFields writes them. Each cast
        // fails with ClassCastException if the stream is out of step.
        defaultValueExpression = (ParameterRuleExpressionTO) input.readObject();
        leftBound = (ParameterRuleBoundTO) input.readObject();
        rightBound = (ParameterRuleBoundTO) input.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);
        final Object $defaultValueExpression = this.defaultValueExpression;
        result = result * PRIME + ($defaultValueExpression == null ? 0 : $defaultValueExpression.hashCode());
        final Object $leftBound = this.leftBound;
        result = result * PRIME + ($leftBound == null ? 0 : $leftBound.hashCode());
        final Object $rightBound = this.rightBound;
        result = result * PRIME + ($rightBound == null ? 0 : $rightBound.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject subtrahend) {
        // checkState guards the copy. A null subtrahend yields a rule that shares all three parts
        // with this one; otherwise each part is the change TradingUtils finds.
        checkState();
        ParameterRuleTO result = new ParameterRuleTO();
        subtractInto(subtrahend, result);
        return result;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // The three parts are validated only after the inherited check passes, and null parts
            // are skipped because instanceof is false for null.
            if (defaultValueExpression instanceof TransferObject) {
                ((TransferObject) defaultValueExpression).validate();
            }
            if (leftBound instanceof TransferObject) {
                ((TransferObject) leftBound).validate();
            }
            if (rightBound instanceof TransferObject) {
                ((TransferObject) rightBound).validate();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(defaultValueExpression);
        output.writeMessage(leftBound);
        output.writeMessage(rightBound);
    }

    @Override
    public void applyDiff(final BaseTransferObject _baseTransferObject) {
        ParameterRuleTO source = (ParameterRuleTO) _baseTransferObject;
        // Each part is merged as a whole, with the incoming diff's value offered first and the
        // current value second.
        defaultValueExpression = (ParameterRuleExpressionTO) TradingUtils.mergeChanged(source.defaultValueExpression, this.defaultValueExpression);
        leftBound = (ParameterRuleBoundTO) TradingUtils.mergeChanged(source.leftBound, this.leftBound);
        rightBound = (ParameterRuleBoundTO) TradingUtils.mergeChanged(source.rightBound, this.rightBound);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("ParameterRuleTO(super=");
        sb.append(super.toString());
        sb.append(", defaultValueExpression=");
        sb.append(this.defaultValueExpression);
        sb.append(", leftBound=");
        sb.append(this.leftBound);
        sb.append(", rightBound=");
        sb.append(this.rightBound);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void subtractInto(final TransferObject subtrahend, final TransferObject result) {
        super.subtractInto(subtrahend, result);
        ParameterRuleTO r = (ParameterRuleTO) result;
        ParameterRuleTO m = (ParameterRuleTO) subtrahend;
        // A null subtrahend means there is no base to compare against, so the result keeps this
        // rule's parts unchanged.
        r.defaultValueExpression = m != null ? (ParameterRuleExpressionTO) TradingUtils.getChangeBetween(m.defaultValueExpression, this.defaultValueExpression) : this.defaultValueExpression;
        r.leftBound = m != null ? (ParameterRuleBoundTO) TradingUtils.getChangeBetween(m.leftBound, this.leftBound) : this.leftBound;
        r.rightBound = m != null ? (ParameterRuleBoundTO) TradingUtils.getChangeBetween(m.rightBound, this.rightBound) : this.rightBound;
    }
}
