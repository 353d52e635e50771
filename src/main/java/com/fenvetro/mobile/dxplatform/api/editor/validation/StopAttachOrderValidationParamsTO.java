package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class StopAttachOrderValidationParamsTO extends AttachOrderValidationParamsTO {

    public static final StopAttachOrderValidationParamsTO DEFAULT =
            new StopAttachOrderValidationParamsTO();

    static {
        DEFAULT.validate();
    }

    public StopTypeEnum defaultStopType = StopTypeEnum.DEFAULT;
    public boolean stopTypeEditable;
    public boolean trailingByDefault;
    public boolean trailingFlagEditable;

    @Override
    public void subtractInto(TransferObject source, TransferObject target) {
        super.subtractInto(source, target);
        StopAttachOrderValidationParamsTO thatNotSource = (StopAttachOrderValidationParamsTO) source;
        StopAttachOrderValidationParamsTO destination = (StopAttachOrderValidationParamsTO) target;
        destination.defaultStopType = thatNotSource != null ? (StopTypeEnum) TradingUtils.getChangeBetween(thatNotSource.defaultStopType, this.defaultStopType) : this.defaultStopType;
        destination.stopTypeEditable = stopTypeEditable;
        destination.trailingByDefault = trailingByDefault;
        destination.trailingFlagEditable = trailingFlagEditable;
    }

    @Override
    public void writeFields(MessageWriter writer) throws IOException {
        super.writeFields(writer);
        writer.writeMessage(defaultStopType);
        writer.writeBoolean(stopTypeEditable);
        writer.writeBoolean(trailingByDefault);
        writer.writeBoolean(trailingFlagEditable);
    }

    @Override
    public void applyDiff(BaseTransferObject other) {
        super.applyDiff(other);
        StopAttachOrderValidationParamsTO newValue = (StopAttachOrderValidationParamsTO) other;
        this.defaultStopType = (StopTypeEnum) TradingUtils.mergeChanged(newValue.defaultStopType, this.defaultStopType);
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof StopAttachOrderValidationParamsTO)) return false;
        final StopAttachOrderValidationParamsTO other = (StopAttachOrderValidationParamsTO) o;
        if (!other.canEqual((java.lang.Object) this)) return false;
        if (!super.equals(o)) return false;
        if (this.trailingFlagEditable != other.trailingFlagEditable) return false;
        if (this.trailingByDefault != other.trailingByDefault) return false;
        if (this.stopTypeEditable != other.stopTypeEditable) return false;
        final java.lang.Object this$defaultStopType = this.defaultStopType;
        final java.lang.Object other$defaultStopType = other.defaultStopType;
        if (this$defaultStopType == null ? other$defaultStopType != null : !this$defaultStopType.equals(other$defaultStopType)) return false;
        return true;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public boolean canEqual(final java.lang.Object other) {
        return other instanceof StopAttachOrderValidationParamsTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        result = result * PRIME + (this.trailingFlagEditable ? 79 : 97);
        result = result * PRIME + (this.trailingByDefault ? 79 : 97);
        result = result * PRIME + (this.stopTypeEditable ? 79 : 97);
        final BaseEnum $defaultStopType = this.defaultStopType;
        // the enum contributes its id rather than its hashCode()
        result = result * PRIME + ($defaultStopType == null ? 0 : $defaultStopType.ordinal);
        return result;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    @Override
    public java.lang.String toString() {
        return "StopAttachOrderValidationParamsTO(super=" + super.toString() + ", trailingFlagEditable=" + this.trailingFlagEditable + ", trailingByDefault=" + this.trailingByDefault + ", stopTypeEditable=" + this.stopTypeEditable + ", defaultStopType=" + this.defaultStopType + ")";
    }

    @Override
    public void readFields(final TransferInput in) throws IOException {
        super.readFields(in);
        defaultStopType = (StopTypeEnum) in.readObject();
        stopTypeEditable = in.readBoolean();
        trailingByDefault = in.readBoolean();
        trailingFlagEditable = in.readBoolean();
    }

    @Override
    public boolean validate() {
        if (!super.validate()) return false;
        BaseTransferObject stopType = defaultStopType;
        if (stopType instanceof TransferObject) {
            stopType.validate();
        }
        return true;
    }

    @Override
    public TransferObject copy(final TransferObject source) {
        checkState();
        StopAttachOrderValidationParamsTO copy = new StopAttachOrderValidationParamsTO();
        subtractInto(source, copy);
        return copy;
    }
}
