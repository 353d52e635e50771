/*
 * One named account metric with a long value and a display type. It follows the same serialize,
 * diff, copy and validate pattern as the other transfer objects, with the value treated as an
 * additive quantity in deltas.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Account metric.
 */
public class AccountMetricTO extends BaseTransferObject {
    /**
     * Account metric name.
     */
    public String key;

    /**
     * Metric value.
     */
    public long value;

    /**
     * Account metric type.
     */
    public AccountMetricTypeEnum type;

    /**
     * Account metric.
     */
    public AccountMetricTO() {
        // Defaults avoid nulls: an empty key and the VALUE type, with value left at 0.
        key = "";
        type = AccountMetricTypeEnum.VALUE;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The wire order is key, type, value rather than the declaration order, and writeFields
        // must keep the same sequence.
        key = in.readString();
        type = (AccountMetricTypeEnum) in.readObject();
        value = in.readLong();
    }

    @Override
    public void writeFields(MessageWriter msg) throws IOException {
        super.writeFields(msg);
        msg.writeString(key);
        msg.writeMessage(type);
        msg.writeLong(value);
    }


    @Override
    public void applyDiff(BaseTransferObject b) {
        AccountMetricTO updated = (AccountMetricTO) b;
        // The key comes from TradingUtils.firstNonNull with the incoming key first, and the type
        // comes from TradingUtils.mergeChanged with the same argument order.
        key = TradingUtils.firstNonNull(updated.key, this.key);
        type = (AccountMetricTypeEnum) TradingUtils.mergeChanged(updated.type, this.type);
        // Deltas add: a current value of 100 with an incoming value of -30 becomes 70.
        value += updated.value;
    }


    @Override
    public void subtractInto(TransferObject changes, TransferObject delta) {
        super.subtractInto(changes, delta);
        AccountMetricTO d2 = (AccountMetricTO) delta;
        AccountMetricTO c2 = (AccountMetricTO) changes;
        d2.key = (c2 != null) ? TradingUtils.getIfChanged(c2.key, this.key) : this.key;
        d2.type = (c2 != null) ? (AccountMetricTypeEnum) TradingUtils.getChangeBetween(c2.type, this.type) : this.type;
        // The delta is current minus baseline, so 70 against 100 gives -30, the value applyDiff
        // adds back; a null baseline sends the whole value.
        d2.value = (c2 != null) ? (value - c2.value) : value;
    }

    @Override
    public TransferObject copy(TransferObject b) {
        // copy checks state first, then fills a fresh default metric through subtractInto.
        checkState();
        AccountMetricTO d = new AccountMetricTO();
        subtractInto(b, d);
        return d;
    }


    @Override
    public String toString() {
        return "AccountMetricTO(super=" + super.toString() + ", key=" + this.key + ", value=" + this.value + ", type=" + this.type + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AccountMetricTO)) return false;
        final AccountMetricTO other = (AccountMetricTO) o;
        if (!super.equals(o)) return false;
        final Object this$key = this.key;
        final Object other$key = other.key;
        if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
        if (this.value != other.value) return false;
        final Object this$type = this.type;
        final Object other$type = other.type;
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);
        final Object $key = this.key;
        result = result * PRIME + ($key == null ? 0 : $key.hashCode());
        final long $value = this.value;
        // The long is folded by XOR of its high and low halves: for 0x100000001 the halves 1 and 1
        // cancel and contribute 0.
        result = result * PRIME + (int) ($value >>> 32 ^ $value);
        final BaseEnum $type = this.type;
        // The type contributes its ordinal, or 0 when null.
        result = result * PRIME + ($type == null ? 0 : $type.ordinal);
        return result;
    }

    static {
        new AccountMetricTO().validate();
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // The type is validated only after super.validate succeeds.
            if (this.type instanceof TransferObject) this.type.validate();
            return true;
        }
        return false;
    }
}
