/*
 * Carries one day's financing figures: a day number plus short-side and long-side values kept as
 * decimal-encoded longs. writeFields and readFields must keep the same field order, and both
 * refuse protocol versions below 29. Updates can travel as deltas: subtractInto (through copy)
 * stores field-by-field differences from a base, and applyDiff adds such a diff back onto the base
 * to restore the newer values.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.financing;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.Messages;
import app.core.DecimalFormatter2;

/**
 * Holds financing data for particular day
 */
public class DayFinancingTO extends BaseTransferObject {

    public int day;
    // Decimal-encoded value
    public long financingValueShort;
    // Decimal-encoded value
    public long financingValueLong;

    static {
        // Runs validate on a throwaway instance once, when the class loads.
        new DayFinancingTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DayFinancingTO)) {
            return false;
        }
        DayFinancingTO other = (DayFinancingTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (day != other.day) {
            return false;
        }
        if (financingValueShort != other.financingValueShort) {
            return false;
        }
        return financingValueLong == other.financingValueLong;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        int version = in.getProtocolVersion();
        // Below version 29 there is no layout for this class, so both directions throw
        // InvalidObjectException instead of reading or writing fields.
        if (version < 29)
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        // Wire order is day, long value, then short value, which differs from declaration order;
        // writeFields must emit the same sequence or the two longs swap on arrival.
        this.day = in.readInt();
        this.financingValueLong = in.readLong();
        this.financingValueShort = in.readLong();
    }

    @Override
    public int hashCode() {
        // The validated flag seeds the hash, so validated=false and day=0 give (0+59)*59+0 = 3481
        // before each long is folded in by xoring its upper and lower 32 bits.
        int result = ((validated ? 1 : 0) + 59) * 59 + day;
        long valueShort = this.financingValueShort;
        long valueLong = this.financingValueLong;
        return (result * 59 + (int) (valueShort ^ valueShort >>> 32)) * 59 + (int) (valueLong >>> 32 ^ valueLong);
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        DayFinancingTO diff = new DayFinancingTO();
        // The result is a diff against base, not a plain clone; with a null base it holds this
        // object's full values.
        subtractInto(base, diff);
        return diff;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int version = out.getProtocolVersion();
        if (version < 29)
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        out.writeInt(this.day);
        out.writeLong(this.financingValueLong);
        out.writeLong(this.financingValueShort);
    }

    @Override
    public void applyDiff(BaseTransferObject object) {
        DayFinancingTO diff = (DayFinancingTO) object;
        // Every field, day included, is added as a number, so a diff from subtractInto applied to
        // the base it came from restores the newer object; long overflow wraps silently.
        this.day += diff.day;
        this.financingValueLong += diff.financingValueLong;
        this.financingValueShort += diff.financingValueShort;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("DayFinancingTO(super=");
        builder.append(super.toString());
        builder.append(", day=");
        builder.append(day);
        builder.append(", financingValueShort=");
        DecimalFormatter2.appendDecimal(financingValueShort, builder, ", financingValueLong=");
        return builder.append(Decimal.format(financingValueLong)).append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        DayFinancingTO diff = (DayFinancingTO) target;
        DayFinancingTO previous = (DayFinancingTO) base;
        // With a base each field is this minus base, e.g. day 5 against base day 3 gives 2, and
        // applyDiff of 2 onto 3 yields 5 again; with a null base the current values are copied as
        // they are.
        diff.day = previous != null ? this.day - previous.day : this.day;
        diff.financingValueLong = previous != null ? this.financingValueLong - previous.financingValueLong : this.financingValueLong;
        diff.financingValueShort = previous != null ? this.financingValueShort - previous.financingValueShort : this.financingValueShort;
    }

}
