package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class StopOrderValidationParamsTO extends PricedOrderValidationParamsTO {
    public ParameterRuleTO slaveBuyPriceRuleOfTrailing = ParameterRuleTO.DEFAULT_RULE;
    public ParameterRuleTO slaveSellPriceRuleOfTrailing = ParameterRuleTO.DEFAULT_RULE;
    public ParameterRuleTO trailingValueRule = ParameterRuleTO.DEFAULT_RULE;
    public boolean trailingModeSwitchable;
    public boolean defaultTrailingModeEnabled;

    static {
        new StopOrderValidationParamsTO().validate();
    }

    @Override
    public void subtractInto(TransferObject source, TransferObject target) {
        super.subtractInto(source, target);
        StopOrderValidationParamsTO thatNotSource = (StopOrderValidationParamsTO) source;
        StopOrderValidationParamsTO destination = (StopOrderValidationParamsTO) target;
        destination.defaultTrailingModeEnabled = defaultTrailingModeEnabled;
        destination.slaveBuyPriceRuleOfTrailing = thatNotSource != null ? (ParameterRuleTO) TradingUtils.getChangeBetween(thatNotSource.slaveBuyPriceRuleOfTrailing, this.slaveBuyPriceRuleOfTrailing) : this.slaveBuyPriceRuleOfTrailing;
        destination.slaveSellPriceRuleOfTrailing = thatNotSource != null ? (ParameterRuleTO) TradingUtils.getChangeBetween(thatNotSource.slaveSellPriceRuleOfTrailing, this.slaveSellPriceRuleOfTrailing) : this.slaveSellPriceRuleOfTrailing;
        destination.trailingModeSwitchable = trailingModeSwitchable;
        destination.trailingValueRule = thatNotSource != null ? (ParameterRuleTO) TradingUtils.getChangeBetween(thatNotSource.trailingValueRule, this.trailingValueRule) : this.trailingValueRule;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeBoolean(defaultTrailingModeEnabled);
        out.writeMessage(slaveBuyPriceRuleOfTrailing);
        out.writeMessage(slaveSellPriceRuleOfTrailing);
        out.writeBoolean(trailingModeSwitchable);
        out.writeMessage(trailingValueRule);
    }

    @Override
    public void applyDiff(BaseTransferObject source) {
        super.applyDiff(source);
        StopOrderValidationParamsTO newValue = (StopOrderValidationParamsTO) source;
        this.slaveBuyPriceRuleOfTrailing = (ParameterRuleTO) TradingUtils.mergeChanged(newValue.slaveBuyPriceRuleOfTrailing, this.slaveBuyPriceRuleOfTrailing);
        this.slaveSellPriceRuleOfTrailing = (ParameterRuleTO) TradingUtils.mergeChanged(newValue.slaveSellPriceRuleOfTrailing, this.slaveSellPriceRuleOfTrailing);
        this.trailingValueRule = (ParameterRuleTO) TradingUtils.mergeChanged(newValue.trailingValueRule, this.trailingValueRule);
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof StopOrderValidationParamsTO)) return false;
        final StopOrderValidationParamsTO other = (StopOrderValidationParamsTO) o;
        if (!other.canEqual((java.lang.Object) this)) return false;
        if (!super.equals(o)) return false;
        final java.lang.Object this$slaveBuyPriceRuleOfTrailing = this.slaveBuyPriceRuleOfTrailing;
        final java.lang.Object other$slaveBuyPriceRuleOfTrailing = other.slaveBuyPriceRuleOfTrailing;
        if (this$slaveBuyPriceRuleOfTrailing == null ? other$slaveBuyPriceRuleOfTrailing != null : !this$slaveBuyPriceRuleOfTrailing.equals(other$slaveBuyPriceRuleOfTrailing)) return false;
        final java.lang.Object this$slaveSellPriceRuleOfTrailing = this.slaveSellPriceRuleOfTrailing;
        final java.lang.Object other$slaveSellPriceRuleOfTrailing = other.slaveSellPriceRuleOfTrailing;
        if (this$slaveSellPriceRuleOfTrailing == null ? other$slaveSellPriceRuleOfTrailing != null : !this$slaveSellPriceRuleOfTrailing.equals(other$slaveSellPriceRuleOfTrailing)) return false;
        final java.lang.Object this$trailingValueRule = this.trailingValueRule;
        final java.lang.Object other$trailingValueRule = other.trailingValueRule;
        if (this$trailingValueRule == null ? other$trailingValueRule != null : !this$trailingValueRule.equals(other$trailingValueRule)) return false;
        if (this.trailingModeSwitchable != other.trailingModeSwitchable) return false;
        if (this.defaultTrailingModeEnabled != other.defaultTrailingModeEnabled) return false;
        return true;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public boolean canEqual(final java.lang.Object other) {
        return other instanceof StopOrderValidationParamsTO;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        final java.lang.Object $slaveBuyPriceRuleOfTrailing = this.slaveBuyPriceRuleOfTrailing;
        result = result * PRIME + ($slaveBuyPriceRuleOfTrailing == null ? 0 : $slaveBuyPriceRuleOfTrailing.hashCode());
        final java.lang.Object $slaveSellPriceRuleOfTrailing = this.slaveSellPriceRuleOfTrailing;
        result = result * PRIME + ($slaveSellPriceRuleOfTrailing == null ? 0 : $slaveSellPriceRuleOfTrailing.hashCode());
        final java.lang.Object $trailingValueRule = this.trailingValueRule;
        result = result * PRIME + ($trailingValueRule == null ? 0 : $trailingValueRule.hashCode());
        result = result * PRIME + (this.trailingModeSwitchable ? 79 : 97);
        result = result * PRIME + (this.defaultTrailingModeEnabled ? 79 : 97);
        return result;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public java.lang.String toString() {
        return "StopOrderValidationParamsTO(super=" + super.toString() + ", slaveBuyPriceRuleOfTrailing=" + this.slaveBuyPriceRuleOfTrailing + ", slaveSellPriceRuleOfTrailing=" + this.slaveSellPriceRuleOfTrailing + ", trailingValueRule=" + this.trailingValueRule + ", trailingModeSwitchable=" + this.trailingModeSwitchable + ", defaultTrailingModeEnabled=" + this.defaultTrailingModeEnabled + ")";
    }

    @Override
    public void readFields(final TransferInput in) throws IOException {
        super.readFields(in);
        defaultTrailingModeEnabled = in.readBoolean();
        slaveBuyPriceRuleOfTrailing = (ParameterRuleTO) in.readObject();
        slaveSellPriceRuleOfTrailing = (ParameterRuleTO) in.readObject();
        trailingModeSwitchable = in.readBoolean();
        trailingValueRule = (ParameterRuleTO) in.readObject();
    }

    @Override
    public boolean validate() {
        if (!super.validate()) return false;
        if (slaveBuyPriceRuleOfTrailing instanceof TransferObject) {
            TransferObject transferObject = (TransferObject) slaveBuyPriceRuleOfTrailing;
            transferObject.validate();
        }
        if (slaveSellPriceRuleOfTrailing instanceof TransferObject) {
            TransferObject transferObject = (TransferObject) slaveSellPriceRuleOfTrailing;
            transferObject.validate();
        }
        if (trailingValueRule instanceof TransferObject) {
            TransferObject transferObject = (TransferObject) trailingValueRule;
            transferObject.validate();
        }
        return true;
    }

    @Override
    public TransferObject copy(final TransferObject source) {
        checkState();
        StopOrderValidationParamsTO copy = new StopOrderValidationParamsTO();
        subtractInto(source, copy);
        return copy;
    }
}
