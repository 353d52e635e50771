/*
 * Describes a currency by code, description, display format and an integer precision, and moves it
 * through the transfer protocol. copy with a key calls subtractInto to produce a delta, and
 * applyDiff merges such a delta into an older instance. The strings go through TradingUtils
 * helpers, while precision is stored as a numeric difference and added back. The shared EMPTY
 * instance is validated when the class loads. The wire order in writeFields and readFields differs
 * from declaration order, and the two methods must stay aligned.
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
 * Utility data transfer object that represents currency.
 */
public class CurrencyTO extends BaseTransferObject {
    /**
     * Defaults are empty strings rather than null, so a freshly built instance compares, hashes
     * and prints without taking the null branches.
     */
    public String currencyCode = "";
    public String currencyDescription = "";
    /**
     * No range check is made here. In deltas this field holds a signed difference, which can be
     * negative.
     */
    public int precision;
    public String currencyFormat = "";

    /**
     * Shared default referenced by CurrencyValueTO.currency. Code that changes its public fields
     * changes them for every holder of that reference.
     */
    public static final CurrencyTO EMPTY = new CurrencyTO();

    static {
        EMPTY.validate();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CurrencyTO)) {
            return false;
        }
        CurrencyTO other = (CurrencyTO) obj;
        Objects.requireNonNull(other);
        if (!super.equals(obj)) {
            return false;
        }
        Object this$currencyCode = currencyCode;
        Object other$currencyCode = other.currencyCode;
        if (this$currencyCode == null ? other$currencyCode != null : !this$currencyCode.equals(other$currencyCode)) {
            return false;
        }
        Object this$currencyDescription = currencyDescription;
        Object other$currencyDescription = other.currencyDescription;
        if (this$currencyDescription == null ? other$currencyDescription != null : !this$currencyDescription.equals(other$currencyDescription)) {
            return false;
        }
        // The primitive comparison sits between the string checks, following declaration order.
        if (precision != other.precision) {
            return false;
        }
        Object this$currencyFormat = currencyFormat;
        Object other$currencyFormat = other.currencyFormat;
        if (this$currencyFormat == null ? other$currencyFormat != null : !this$currencyFormat.equals(other$currencyFormat)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        currencyCode = input.readString();
        currencyDescription = input.readString();
        // Format is read before precision to match writeFields, and any reordering here must be
        // repeated there.
        currencyFormat = input.readString();
        precision = input.readInt();
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        Object $currencyCode = currencyCode;
        result = result * 59 + ($currencyCode == null ? 0 : $currencyCode.hashCode());
        Object $currencyDescription = currencyDescription;
        result = result * 59 + ($currencyDescription == null ? 0 : $currencyDescription.hashCode());
        // The int precision is folded in directly, with no null branch.
        result = result * 59 + precision;
        Object $currencyFormat = currencyFormat;
        result = result * 59 + ($currencyFormat == null ? 0 : $currencyFormat.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject key) {
        checkState();
        CurrencyTO _dst = new CurrencyTO();
        subtractInto(key, _dst);
        return _dst;
    }


    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeString(currencyCode);
        output.writeString(currencyDescription);
        output.writeString(currencyFormat);
        output.writeInt(precision);
    }

    @Override
    public void applyDiff(BaseTransferObject _o) {
        CurrencyTO o = (CurrencyTO) _o;
        currencyCode = TradingUtils.firstNonNull(o.currencyCode, currencyCode);
        currencyDescription = TradingUtils.firstNonNull(o.currencyDescription, currencyDescription);
        currencyFormat = TradingUtils.firstNonNull(o.currencyFormat, currencyFormat);
        // Precision is additive. With a key precision of 2 and a current value of 4, subtractInto
        // stores 2 in the delta, and applying that delta to the key's 2 yields 4 again.
        precision += o.precision;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("CurrencyTO(super=");
        sb.append(super.toString()).append(", currencyCode=").append(currencyCode)
                .append(", currencyDescription=").append(currencyDescription)
                .append(", precision=").append(precision)
                .append(", currencyFormat=");
        // StringUtils.concat appends the format and the closing parenthesis and returns the
        // finished string.
        return StringUtils.concat(sb, currencyFormat, ")");
    }

    @Override
    public void subtractInto(TransferObject key, TransferObject target) {
        super.subtractInto(key, target);
        CurrencyTO dst = (CurrencyTO) target;
        CurrencyTO src = (CurrencyTO) key;
        // String fields are reduced with getIfChanged, with the key's value passed first. A null
        // key copies the references as they are.
        dst.currencyCode = src != null ? TradingUtils.getIfChanged(src.currencyCode, currencyCode) : currencyCode;
        dst.currencyDescription = src != null ? TradingUtils.getIfChanged(src.currencyDescription, currencyDescription) : currencyDescription;
        dst.currencyFormat = src != null ? TradingUtils.getIfChanged(src.currencyFormat, currencyFormat) : currencyFormat;
        // This is plain subtraction, so the delta can go negative: a key of 4 and a current value
        // of 2 give -2.
        dst.precision = src != null ? precision - src.precision : precision;
    }
}
