/*
 * Holds one string key and one string value and moves them through the transfer protocol, key
 * first. copy with a key produces a delta through subtractInto, using TradingUtils.getIfChanged
 * for each field. applyDiff folds a delta back in with TradingUtils.firstNonNull, passing the
 * delta's string first. KeyValuesTO collects these pairs and looks values up by key.
 */
package com.fenvetro.mobile.dxplatform.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Utility data transfer object for serialization of string encoded key-value pairs.
 */
public class KeyValueTO extends BaseTransferObject {
    /**
     * Key string value.
     */
    public String key = "";
    /**
     * Value string.
     */
    public String value = "";

    static {
        // Runs validate once at class load on a discarded instance whose strings are empty.
        new KeyValueTO().validate();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyValueTO)) {
            return false;
        }
        KeyValueTO other = (KeyValueTO) obj;
        Objects.requireNonNull(other);
        if (!super.equals(obj)) {
            return false;
        }
        Object this$key = key;
        Object other$key = other.key;
        if (this$key == null ? other$key != null : !this$key.equals(other$key)) {
            return false;
        }
        Object this$value = value;
        Object other$value = other.value;
        if (this$value == null ? other$value != null : !this$value.equals(other$value)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // The key is read before the value, mirroring writeFields, and both methods must keep that
        // order.
        key = input.readString();
        value = input.readString();
    }

    @Override
    public int hashCode() {
        // The hash starts at 59 or 60 from the inherited validated flag. Each string is then
        // folded in with multiplier 59, with null contributing 0.
        int result = (validated ? 1 : 0) + 59;
        Object $key = key;
        result = result * 59 + ($key == null ? 0 : $key.hashCode());
        Object $value = value;
        result = result * 59 + ($value == null ? 0 : $value.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject key) {
        checkState();
        KeyValueTO _dst = new KeyValueTO();
        subtractInto(key, _dst);
        return _dst;
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeString(key);
        output.writeString(value);
    }

    @Override
    public void applyDiff(BaseTransferObject _o) {
        KeyValueTO o = (KeyValueTO) _o;
        // Arguments go delta first, current second, matching the key-first argument order that
        // subtractInto uses with getIfChanged.
        key = TradingUtils.firstNonNull(o.key, key);
        value = TradingUtils.firstNonNull(o.value, value);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("KeyValueTO(super=");
        sb.append(super.toString()).append(", key=").append(key).append(", value=");
        // concat appends the value and the closing parenthesis and returns the string.
        return StringUtils.concat(sb, value, ")");
    }

    @Override
    public void subtractInto(TransferObject key, TransferObject target) {
        super.subtractInto(key, target);
        KeyValueTO dst = (KeyValueTO) target;
        KeyValueTO src = (KeyValueTO) key;
        // The parameter named key shadows the field. That is why this.key refers to the field and
        // src.key to the key object's field.
        dst.key = src != null ? TradingUtils.getIfChanged(src.key, this.key) : this.key;
        dst.value = src != null ? TradingUtils.getIfChanged(src.value, this.value) : this.value;
    }
}
