/*
 * Represents an arithmetic node in an alert expression: two operands of any TransferObject type
 * joined by an ArithmeticOperatorEnum. writeFields and readFields both use the order leftPart,
 * operator, rightPart, which differs from the declaration order. Equality runs through
 * AlertExpressionTO.equals and its canEqual check before the fields are compared. copy,
 * subtractInto and applyDiff work per field through TradingUtils, as in the other transfer
 * objects.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;
import app.core.StringBuilders;

public class ArithmeticExpressionTO extends AlertExpressionTO {
    /**
     * The operands are typed as plain TransferObject, so either side can hold another expression
     * node or any transfer object; both start as ErrorTO.EMPTY.
     */
    public TransferObject leftPart = ErrorTO.EMPTY;
    public TransferObject rightPart = ErrorTO.EMPTY;
    /**
     * A new node defaults to PLUS until an operator is read or assigned.
     */
    public ArithmeticOperatorEnum operator = ArithmeticOperatorEnum.PLUS;

    public ArithmeticExpressionTO() {
    }

    static {
        // Validates a default instance at class load; an exception there would fail class
        // initialization.
        new ArithmeticExpressionTO().validate();
    }

    @Override
    public boolean canEqual(Object other) {
        // Narrows the base canEqual, so AlertExpressionTO.equals rejects a comparison when the
        // other side is not an arithmetic node.
        return other instanceof ArithmeticExpressionTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ArithmeticExpressionTO)) {
            return false;
        } else {
            ArithmeticExpressionTO other = (ArithmeticExpressionTO) o;
            // super.equals calls this.canEqual, which is true here, and then compares base class
            // fields.
            if (!super.equals(o)) {
                return false;
            } else {
                Object this$leftPart = this.leftPart;
                Object other$leftPart = other.leftPart;
                if (this$leftPart == null ? other$leftPart != null : !this$leftPart.equals(other$leftPart)) {
                    return false;
                } else {
                    Object this$rightPart = this.rightPart;
                    Object other$rightPart = other.rightPart;
                    if (this$rightPart == null ? other$rightPart != null : !this$rightPart.equals(other$rightPart)) {
                        return false;
                    } else {
                        Object this$operator = this.operator;
                        Object other$operator = other.operator;
                        if (this$operator == null ? other$operator != null : !this$operator.equals(other$operator)) {
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Reads in the order writeFields writes: left operand, operator, right operand.
        this.leftPart = (TransferObject) in.readObject();
        this.operator = (ArithmeticOperatorEnum) in.readObject();
        this.rightPart = (TransferObject) in.readObject();
    }

    @Override
    public int hashCode() {
        // Starts from super.hashCode, which already includes the validated flag. Example:
        // validated false, null operands and PLUS (ordinal 3) give ((59 + 59) * 59 * 59) * 59 + 3
        // = 24234725.
        int result = 59 + super.hashCode();
        result = result * 59 + (this.leftPart == null ? 0 : this.leftPart.hashCode());
        result = result * 59 + (this.rightPart == null ? 0 : this.rightPart.hashCode());
        result = result * 59 + (this.operator == null ? 0 : this.operator.ordinal);
        return result;
    }

    @Override
    public TransferObject copy(TransferObject original) {
        // A null original gives a copy holding this node's operand and operator references;
        // otherwise it holds their changes.
        checkState();
        ArithmeticExpressionTO copy = new ArithmeticExpressionTO();
        this.subtractInto(original, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // A null operand fails instanceof and is skipped.
            if (this.leftPart instanceof TransferObject) this.leftPart.validate();

            if (this.operator instanceof TransferObject) this.operator.validate();

            if (this.rightPart instanceof TransferObject) this.rightPart.validate();

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.leftPart);
        out.writeMessage(this.operator);
        out.writeMessage(this.rightPart);
    }

    // Merges the fields of the given object into this one
    @Override
    public void applyDiff(BaseTransferObject add) {
        ArithmeticExpressionTO addCasted = (ArithmeticExpressionTO) add;
        // Operand results need no cast, because the fields are typed TransferObject; only the
        // operator result is cast.
        this.leftPart = TradingUtils.mergeChanged(addCasted.leftPart, this.leftPart);
        this.operator = (ArithmeticOperatorEnum) TradingUtils.mergeChanged(addCasted.operator, this.operator);
        this.rightPart = TradingUtils.mergeChanged(addCasted.rightPart, this.rightPart);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("ArithmeticExpressionTO(super=");
        sb.append(super.toString());
        sb.append(", leftPart=");
        sb.append(this.leftPart);
        sb.append(", rightPart=");
        sb.append(this.rightPart);
        sb.append(", operator=");
        sb.append(this.operator);
        sb.append(")");
        return sb.toString();
    }

    // Fills "into" with the change from "substract" to this object; without a base the fields are taken as they are
    @Override
    public void subtractInto(TransferObject substract, TransferObject into) {
        // Each field becomes getChangeBetween of the base and this node when a base is given, or
        // is taken as it is when the base is null.
        super.subtractInto(substract, into);
        ((ArithmeticExpressionTO) into).leftPart = null != substract ? TradingUtils.getChangeBetween(((ArithmeticExpressionTO) substract).leftPart, this.leftPart) : this.leftPart;
        ((ArithmeticExpressionTO) into).operator = null != substract ? (ArithmeticOperatorEnum) TradingUtils.getChangeBetween(((ArithmeticExpressionTO) substract).operator, this.operator) : this.operator;
        ((ArithmeticExpressionTO) into).rightPart = null != substract ? TradingUtils.getChangeBetween(((ArithmeticExpressionTO) substract).rightPart, this.rightPart) : this.rightPart;
    }
}
