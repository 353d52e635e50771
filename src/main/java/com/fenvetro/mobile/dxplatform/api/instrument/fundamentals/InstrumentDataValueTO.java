/*
 * Holds one fundamentals value as a decimal-encoded long together with an int currency token that
 * defaults to -1. Both fields travel as raw numbers, currency token first. Deltas are plain
 * arithmetic: subtractInto stores this minus base and applyDiff adds it back, treating the token
 * as a number as well.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.fundamentals;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.IntAppender;

/**
 * Instrument value.
 */
public class InstrumentDataValueTO extends BaseTransferObject {

    // Decimal-encoded value
    public long value;
    /**
     * Defaults to -1 rather than 0; a diff built without a base keeps this -1 unchanged.
     */
    public int currencyToken = -1;

    static {
        new InstrumentDataValueTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InstrumentDataValueTO)) {
            return false;
        }
        InstrumentDataValueTO other = (InstrumentDataValueTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (value != other.value) {
            return false;
        }
        return currencyToken == other.currencyToken;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Token before value, matching writeFields and reversing declaration order.
        this.currencyToken = in.readInt();
        this.value = in.readLong();
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        long value = this.value;
        // The local value shadows the field; the long is folded to an int by xoring its two halves
        // before the token is added.
        return (result * 59 + (int) (value ^ value >>> 32)) * 59 + currencyToken;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        InstrumentDataValueTO diff = new InstrumentDataValueTO();
        subtractInto(base, diff);
        return diff;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeInt(this.currencyToken);
        out.writeLong(this.value);
    }

    @Override
    public void applyDiff(BaseTransferObject object) {
        InstrumentDataValueTO diff = (InstrumentDataValueTO) object;
        // Both fields are summed, e.g. a base token of -1 plus a diff of 8 restores 7.
        this.currencyToken += diff.currencyToken;
        this.value += diff.value;
    }

    @Override
    public String toString() {
        return IntAppender.build(StringBuilders.create("InstrumentDataValueTO(super=").append(super.toString()).append(", value=").append(value)
                .append(", currencyToken="), currencyToken, ")");
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        InstrumentDataValueTO diff = (InstrumentDataValueTO) target;
        InstrumentDataValueTO previous = (InstrumentDataValueTO) base;
        // With a base token of -1 and a current token of 7 the diff is 8; without a base the diff
        // holds 7 itself.
        diff.currencyToken = previous != null ? this.currencyToken - previous.currencyToken : this.currencyToken;
        diff.value = previous != null ? this.value - previous.value : this.value;
    }

}
