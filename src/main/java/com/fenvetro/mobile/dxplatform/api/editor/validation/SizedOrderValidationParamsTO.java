package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

// класс для параметров ордеров с задаваемым размером
public abstract class SizedOrderValidationParamsTO extends OrderValidationParamsTO {
    public ParameterRuleTO quantityRule = ParameterRuleTO.DEFAULT_RULE;
    public boolean quantityEditable = false;

    @Override
    public void subtractInto(TransferObject source, TransferObject target) {
        super.subtractInto(source, target);
        SizedOrderValidationParamsTO thatNotSource = (SizedOrderValidationParamsTO) source;
        SizedOrderValidationParamsTO destination = (SizedOrderValidationParamsTO) target;
        destination.quantityEditable = quantityEditable;
        destination.quantityRule = thatNotSource != null ? (ParameterRuleTO) TradingUtils.getChangeBetween(thatNotSource.quantityRule, this.quantityRule) : this.quantityRule;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeBoolean(quantityEditable);
        out.writeMessage(quantityRule);
    }

    @Override
    public void applyDiff(BaseTransferObject source) {
        SizedOrderValidationParamsTO newValue = (SizedOrderValidationParamsTO) source;
        this.quantityRule = (ParameterRuleTO) TradingUtils.mergeChanged(newValue.quantityRule, this.quantityRule);
    }


    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public SizedOrderValidationParamsTO() {
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof SizedOrderValidationParamsTO)) return false;
        final SizedOrderValidationParamsTO other = (SizedOrderValidationParamsTO) o;
        if (!other.canEqual((java.lang.Object) this)) return false;
        if (!super.equals(o)) return false;
        final java.lang.Object this$quantityRule = this.quantityRule;
        final java.lang.Object other$quantityRule = other.quantityRule;
        if (this$quantityRule == null ? other$quantityRule != null : !this$quantityRule.equals(other$quantityRule)) return false;
        if (this.quantityEditable != other.quantityEditable) return false;
        return true;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public boolean canEqual(final java.lang.Object other) {
        return other instanceof SizedOrderValidationParamsTO;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        final java.lang.Object $quantityRule = this.quantityRule;
        result = result * PRIME + ($quantityRule == null ? 0 : $quantityRule.hashCode());
        result = result * PRIME + (this.quantityEditable ? 79 : 97);
        return result;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public java.lang.String toString() {
        return "SizedOrderValidationParamsTO(super=" + super.toString() + ", quantityRule=" + this.quantityRule + ", quantityEditable=" + this.quantityEditable + ")";
    }

    @Override
    public void readFields(final TransferInput in) throws IOException {
        super.readFields(in);
        quantityEditable = in.readBoolean();
        quantityRule = (ParameterRuleTO) in.readObject();
    }

    @Override
    public boolean validate() {
        if (!super.validate()) return false;
        if (quantityRule instanceof TransferObject) {
            TransferObject transferObject = (TransferObject) quantityRule;
            transferObject.validate();
        }
        return true;
    }
}
