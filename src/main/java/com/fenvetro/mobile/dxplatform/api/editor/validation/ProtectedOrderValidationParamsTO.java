package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class ProtectedOrderValidationParamsTO extends OrderValidationParamsTO {
    public PricedOrderValidationParamsTO orderParams = MarketOrderValidationParamsTO.INSTANCE;
    public boolean takeProfitToggleEnabled;
    public boolean defaultTakeProfitEnabled;
    public LimitAttachOrderValidationParamsTO takeProfitParams = LimitAttachOrderValidationParamsTO.INSTANCE;
    public boolean stopLossToggleEnabled;
    public boolean defaultStopLossEnabled;
    public StopAttachOrderValidationParamsTO stopLossParams = StopAttachOrderValidationParamsTO.DEFAULT;

    @Override
    public void subtractInto(TransferObject source, TransferObject target) {
        super.subtractInto(source, target);
        ProtectedOrderValidationParamsTO thatNotSource = (ProtectedOrderValidationParamsTO) source;
        ProtectedOrderValidationParamsTO destination = (ProtectedOrderValidationParamsTO) target;
        destination.defaultStopLossEnabled = defaultStopLossEnabled;
        destination.defaultTakeProfitEnabled = defaultTakeProfitEnabled;
        destination.orderParams = thatNotSource != null ? (PricedOrderValidationParamsTO) TradingUtils.getChangeBetween(thatNotSource.orderParams, this.orderParams) : this.orderParams;
        destination.stopLossParams = thatNotSource != null ? (StopAttachOrderValidationParamsTO) TradingUtils.getChangeBetween(thatNotSource.stopLossParams, this.stopLossParams) : this.stopLossParams;
        destination.stopLossToggleEnabled = stopLossToggleEnabled;
        destination.takeProfitParams = thatNotSource != null ? (LimitAttachOrderValidationParamsTO) TradingUtils.getChangeBetween(thatNotSource.takeProfitParams, this.takeProfitParams) : this.takeProfitParams;
        destination.takeProfitToggleEnabled = takeProfitToggleEnabled;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeBoolean(defaultStopLossEnabled);
        out.writeBoolean(defaultTakeProfitEnabled);
        out.writeMessage(orderParams);
        out.writeMessage(stopLossParams);
        out.writeBoolean(stopLossToggleEnabled);
        out.writeMessage(takeProfitParams);
        out.writeBoolean(takeProfitToggleEnabled);
    }

    @Override
    public void applyDiff(BaseTransferObject source) {
        ProtectedOrderValidationParamsTO newValue = (ProtectedOrderValidationParamsTO) source;
        this.orderParams = (PricedOrderValidationParamsTO) TradingUtils.mergeChanged(newValue.orderParams, this.orderParams);
        this.stopLossParams = (StopAttachOrderValidationParamsTO) TradingUtils.mergeChanged(newValue.stopLossParams, this.stopLossParams);
        this.takeProfitParams = (LimitAttachOrderValidationParamsTO) TradingUtils.mergeChanged(newValue.takeProfitParams, this.takeProfitParams);
    }
    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public ProtectedOrderValidationParamsTO() {
    }
    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof ProtectedOrderValidationParamsTO)) return false;
        final ProtectedOrderValidationParamsTO other = (ProtectedOrderValidationParamsTO) o;
        if (!other.canEqual((java.lang.Object) this)) return false;
        if (!super.equals(o)) return false;
        final java.lang.Object this$orderParams = this.orderParams;
        final java.lang.Object other$orderParams = other.orderParams;
        if (this$orderParams == null ? other$orderParams != null : !this$orderParams.equals(other$orderParams)) return false;
        if (this.takeProfitToggleEnabled != other.takeProfitToggleEnabled) return false;
        if (this.defaultTakeProfitEnabled != other.defaultTakeProfitEnabled) return false;
        final java.lang.Object this$takeProfitParams = this.takeProfitParams;
        final java.lang.Object other$takeProfitParams = other.takeProfitParams;
        if (this$takeProfitParams == null ? other$takeProfitParams != null : !this$takeProfitParams.equals(other$takeProfitParams)) return false;
        if (this.stopLossToggleEnabled != other.stopLossToggleEnabled) return false;
        if (this.defaultStopLossEnabled != other.defaultStopLossEnabled) return false;
        final java.lang.Object this$stopLossParams = this.stopLossParams;
        final java.lang.Object other$stopLossParams = other.stopLossParams;
        if (this$stopLossParams == null ? other$stopLossParams != null : !this$stopLossParams.equals(other$stopLossParams)) return false;
        return true;
    }
    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public boolean canEqual(final java.lang.Object other) {
        return other instanceof ProtectedOrderValidationParamsTO;
    }
    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        final java.lang.Object $orderParams = this.orderParams;
        result = result * PRIME + ($orderParams == null ? 0 : $orderParams.hashCode());
        result = result * PRIME + (this.takeProfitToggleEnabled ? 79 : 97);
        result = result * PRIME + (this.defaultTakeProfitEnabled ? 79 : 97);
        final java.lang.Object $takeProfitParams = this.takeProfitParams;
        result = result * PRIME + ($takeProfitParams == null ? 0 : $takeProfitParams.hashCode());
        result = result * PRIME + (this.stopLossToggleEnabled ? 79 : 97);
        result = result * PRIME + (this.defaultStopLossEnabled ? 79 : 97);
        final java.lang.Object $stopLossParams = this.stopLossParams;
        result = result * PRIME + ($stopLossParams == null ? 0 : $stopLossParams.hashCode());
        return result;
    }
    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public java.lang.String toString() {
        return "ProtectedOrderValidationParamsTO(super=" + super.toString() + ", orderParams=" + this.orderParams + ", takeProfitToggleEnabled=" + this.takeProfitToggleEnabled + ", defaultTakeProfitEnabled=" + this.defaultTakeProfitEnabled + ", takeProfitParams=" + this.takeProfitParams + ", stopLossToggleEnabled=" + this.stopLossToggleEnabled + ", defaultStopLossEnabled=" + this.defaultStopLossEnabled + ", stopLossParams=" + this.stopLossParams + ")";
    }
    @Override
    public void readFields(final TransferInput in) throws IOException {
        super.readFields(in);
        defaultStopLossEnabled = in.readBoolean();
        defaultTakeProfitEnabled = in.readBoolean();
        orderParams = (PricedOrderValidationParamsTO) in.readObject();
        stopLossParams = (StopAttachOrderValidationParamsTO) in.readObject();
        stopLossToggleEnabled = in.readBoolean();
        takeProfitParams = (LimitAttachOrderValidationParamsTO) in.readObject();
        takeProfitToggleEnabled = in.readBoolean();
    }
    @Override
    public boolean validate() {
        if (!super.validate()) return false;
        if (orderParams instanceof TransferObject) {
            TransferObject transferObject = (TransferObject) orderParams;
            transferObject.validate();
        }
        if (stopLossParams instanceof TransferObject) {
            TransferObject transferObject = (TransferObject) stopLossParams;
            transferObject.validate();
        }
        if (takeProfitParams instanceof TransferObject) {
            TransferObject transferObject = (TransferObject) takeProfitParams;
            transferObject.validate();
        }
        return true;
    }
    static {
        new ProtectedOrderValidationParamsTO().validate();
    }

    @Override
    public TransferObject copy(final TransferObject source) {
        checkState();
        ProtectedOrderValidationParamsTO copy = new ProtectedOrderValidationParamsTO();
        subtractInto(source, copy);
        return copy;
    }
}
