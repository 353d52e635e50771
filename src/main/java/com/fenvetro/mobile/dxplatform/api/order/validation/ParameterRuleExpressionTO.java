/*
 * Holds an expression as two lists, int tokens and long values, and supports the same serialise,
 * validate and delta operations as the sibling transfer objects. Both lists start at shared empty
 * or default list instances. On the wire tokens come before values, and readFields and writeFields
 * share that order even though the fields are declared the other way round. subtractInto and
 * applyDiff treat each list as a whole, handing it to TradingUtils to compute or merge the change.
 */
package com.fenvetro.mobile.dxplatform.api.order.validation;

import com.fenvetro.pipestone.api.util.IntListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

public class ParameterRuleExpressionTO extends BaseTransferObject {
    /**
     * Shared default used by ParameterRuleBoundTO and ParameterRuleTO as the starting value of
     * every expression field; it is validated once in the static block below.
     */
    public static final ParameterRuleExpressionTO DEFAULT_EXPRESSION = new ParameterRuleExpressionTO();

    public LongListTO values = LongListTO.EMPTY;

    public IntListTO tokens = IntListTO.DEFAULT;

    static {
        DEFAULT_EXPRESSION.validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ParameterRuleExpressionTO)) return false;
        final ParameterRuleExpressionTO other = (ParameterRuleExpressionTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        final Object this$values = this.values;
        final Object other$values = other.values;
        if (this$values == null ? other$values != null : !this$values.equals(other$values)) return false;
        final Object this$tokens = this.tokens;
        final Object other$tokens = other.tokens;
        if (this$tokens == null ? other$tokens != null : !this$tokens.equals(other$tokens)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Mixes in the inherited validated flag before the two lists, using the same scheme as the
        // sibling transfer objects.
        result = result * PRIME + (validated ? 1 : 0);
        final Object $values = this.values;
        result = result * PRIME + ($values == null ? 0 : $values.hashCode());
        final Object $tokens = this.tokens;
        result = result * PRIME + ($tokens == null ? 0 : $tokens.hashCode());
        return result;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // tokens is read before values to mirror writeFields. Swapping only one side would cast
        // each list to the wrong list type and throw ClassCastException.
        tokens = (IntListTO) input.readObject();
        values = (LongListTO) input.readObject();
    }

    @Override
    public TransferObject copy(TransferObject subtrahend) {
        // With a null subtrahend the result keeps both lists by reference. Otherwise each list is
        // replaced by whatever TradingUtils.getChangeBetween reports for it.
        checkState();
        ParameterRuleExpressionTO result = new ParameterRuleExpressionTO();
        subtractInto(subtrahend, result);
        return result;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // The lists are validated only after the inherited check passes, and a null list is
            // skipped because instanceof is false for null.
            if (tokens instanceof TransferObject) {
                ((TransferObject) tokens).validate();
            }
            if (values instanceof TransferObject) {
                ((TransferObject) values).validate();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(tokens);
        output.writeMessage(values);
    }

    @Override
    public void applyDiff(final BaseTransferObject _baseTransferObject) {
        ParameterRuleExpressionTO source = (ParameterRuleExpressionTO) _baseTransferObject;
        // Each list is merged as a unit, with the incoming diff's list passed first and the
        // current list second.
        tokens = (IntListTO) TradingUtils.mergeChanged(source.tokens, this.tokens);
        values = (LongListTO) TradingUtils.mergeChanged(source.values, this.values);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("ParameterRuleExpressionTO(super=");
        sb.append(super.toString());
        sb.append(", values=");
        sb.append(this.values);
        sb.append(", tokens=");
        sb.append(this.tokens);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void subtractInto(final TransferObject subtrahend, final TransferObject result) {
        super.subtractInto(subtrahend, result);
        ParameterRuleExpressionTO r = (ParameterRuleExpressionTO) result;
        ParameterRuleExpressionTO m = (ParameterRuleExpressionTO) subtrahend;
        r.tokens = m != null ? (IntListTO) TradingUtils.getChangeBetween(m.tokens, this.tokens) : this.tokens;
        r.values = m != null ? (LongListTO) TradingUtils.getChangeBetween(m.values, this.values) : this.values;
    }
}
