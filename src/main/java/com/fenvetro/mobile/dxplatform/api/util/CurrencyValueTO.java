/*
 * Pairs a long amount with a CurrencyTO and moves the pair through the transfer protocol. The
 * amount behaves like a counter across copy and applyDiff: subtractInto stores the current value
 * minus the key's value, and applyDiff adds a delta's value back. The nested currency is handled
 * by TradingUtils.getChangeBetween and mergeChanged.
 */
package com.fenvetro.mobile.dxplatform.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DecimalFormatter2;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Utility data transfer object that represents an amount of some currency.
 */
public class CurrencyValueTO extends BaseTransferObject {
    /**
     * Starts out pointing at the shared CurrencyTO.EMPTY, so validate on a fresh instance reaches
     * that shared object.
     */
    public CurrencyTO currency = CurrencyTO.EMPTY;
    public long value;

    static {
        new CurrencyValueTO().validate();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CurrencyValueTO)) {
            return false;
        }
        CurrencyValueTO other = (CurrencyValueTO) obj;
        Objects.requireNonNull(other);
        if (!super.equals(obj)) {
            return false;
        }
        if (value != other.value) {
            return false;
        }
        Object this$currency = currency;
        Object other$currency = other.currency;
        if (this$currency == null ? other$currency != null : !this$currency.equals(other$currency)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        currency = (CurrencyTO) input.readObject();
        value = input.readLong();
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        long $value = value;
        // Folds the 64-bit amount into 32 bits the way Long.hashCode does. For 4294967297 (2^32 +
        // 1), the two halves XOR to 2^32, and the int cast gives 0.
        result = result * 59 + (int) ($value ^ ($value >>> 32));
        Object $currency = currency;
        result = result * 59 + ($currency == null ? 0 : $currency.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject key) {
        checkState();
        CurrencyValueTO _dst = new CurrencyValueTO();
        subtractInto(key, _dst);
        return _dst;
    }

    @Override
    public boolean validate() {
        if (!super.validate()) {
            return false;
        }
        if (currency instanceof TransferObject)
            ((TransferObject) currency).validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        // The currency goes out as a nested message before the amount, and readFields reads them
        // in the same order.
        output.writeMessage(currency);
        output.writeLong(value);
    }

    @Override
    public void applyDiff(BaseTransferObject _o) {
        CurrencyValueTO o = (CurrencyValueTO) _o;
        currency = (CurrencyTO) TradingUtils.mergeChanged(o.currency, currency);
        // Delta addition: a key value of 100 with a current value of 150 yields a delta of 50 in
        // subtractInto, and 100 plus 50 restores 150 here.
        value += o.value;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("CurrencyValueTO(super=");
        sb.append(super.toString());
        sb.append(", value=");
        // The ", currency=" label is handed to appendDecimal as trailing text instead of being
        // appended separately. The currency that follows therefore relies on that call writing the
        // label.
        DecimalFormatter2.appendDecimal(value, sb, ", currency=");
        sb.append(currency);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void subtractInto(TransferObject key, TransferObject target) {
        super.subtractInto(key, target);
        CurrencyValueTO dst = (CurrencyValueTO) target;
        CurrencyValueTO src = (CurrencyValueTO) key;
        dst.currency = src != null ? (CurrencyTO) TradingUtils.getChangeBetween(src.currency, currency) : currency;
        // With a null key, the delta equals the full amount and shares the same currency
        // reference.
        dst.value = src != null ? value - src.value : value;
    }
}
