/*
 * Carries one aggregated position: an account key, a string code, an instrument, eight long
 * amounts, and the list of PositionTO entries it groups. writeFields and readFields stream the
 * fields in one fixed order that differs from the declaration order, so both methods must change
 * together. subtractInto turns the object into a delta against an older copy by subtracting each
 * long and asking TradingUtils for the changed objects, code and list. applyDiff adds each long
 * back and merges the rest. validate cascades into the account key, instrument and list, and
 * toString prints most amounts through DecimalFormatter2.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DecimalFormatter2;
import app.core.ListTextAppender;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

public class AggregatedPositionTO extends BaseTransferObject {
    /**
     * Object fields start at shared defaults rather than null. subtractInto hands them to the
     * result by reference when no subtrahend is given.
     */
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT;

    public String code = "";

    public InstrumentTO instrument = InstrumentTO.DEFAULT;

    /**
     * The eight long fields below are summed by applyDiff and subtracted by subtractInto, so each
     * holds a full value or a delta depending on which object it sits in.
     */
    public long size;

    public long quantity;

    public long currentPrice;

    public long fillPrice;

    public long fpl;

    public long margin;

    public long totalFinancing;

    public long totalCommissions;

    /**
     * The raw ListTO cast lets the untyped EMPTY constant serve as the default for a list of
     * PositionTO.
     */
    public ListTO<PositionTO> positions = (ListTO) (ListTO.EMPTY);

    static {
        // Validates a throwaway default instance once during class initialisation; the instance is
        // not kept.
        new AggregatedPositionTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AggregatedPositionTO)) return false;
        final AggregatedPositionTO other = (AggregatedPositionTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        final Object this$accountKey = this.accountKey;
        final Object other$accountKey = other.accountKey;
        if (this$accountKey == null ? other$accountKey != null : !this$accountKey.equals(other$accountKey))
            return false;
        final Object this$code = this.code;
        final Object other$code = other.code;
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$instrument = this.instrument;
        final Object other$instrument = other.instrument;
        if (this$instrument == null ? other$instrument != null : !this$instrument.equals(other$instrument))
            return false;
        // Long amounts are compared by value after the object fields, and any single difference
        // makes the objects unequal.
        if (this.size != other.size) return false;
        if (this.quantity != other.quantity) return false;
        if (this.currentPrice != other.currentPrice) return false;
        if (this.fillPrice != other.fillPrice) return false;
        if (this.fpl != other.fpl) return false;
        if (this.margin != other.margin) return false;
        if (this.totalFinancing != other.totalFinancing) return false;
        if (this.totalCommissions != other.totalCommissions) return false;
        final Object this$positions = this.positions;
        final Object other$positions = other.positions;
        if (this$positions == null ? other$positions != null : !this$positions.equals(other$positions)) return false;
        return true;
    }

    public AggregatedPositionTO() {
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // Fields are read in alphabetical order by name, not in declaration order, matching
        // writeFields exactly. Any mismatch would misread every later field in the stream.
        accountKey = (AccountKeyTO) input.readObject();
        code = input.readString();
        currentPrice = input.readLong();
        fillPrice = input.readLong();
        fpl = input.readLong();
        instrument = (InstrumentTO) input.readObject();
        margin = input.readLong();
        positions = (ListTO) input.readObject();
        quantity = input.readLong();
        size = input.readLong();
        totalCommissions = input.readLong();
        totalFinancing = input.readLong();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);
        final Object $accountKey = this.accountKey;
        result = result * PRIME + ($accountKey == null ? 0 : $accountKey.hashCode());
        final Object $code = this.code;
        result = result * PRIME + ($code == null ? 0 : $code.hashCode());
        final Object $instrument = this.instrument;
        result = result * PRIME + ($instrument == null ? 0 : $instrument.hashCode());
        final long $size = this.size;
        // Each long is folded to an int by XORing its high and low halves. For example,
        // 0x100000001 gives 1 ^ 1 = 0.
        result = result * PRIME + (int) ($size ^ ($size >>> 32));
        final long $quantity = this.quantity;
        result = result * PRIME + (int) ($quantity ^ ($quantity >>> 32));
        final long $currentPrice = this.currentPrice;
        result = result * PRIME + (int) ($currentPrice ^ ($currentPrice >>> 32));
        final long $fillPrice = this.fillPrice;
        result = result * PRIME + (int) ($fillPrice ^ ($fillPrice >>> 32));
        final long $fpl = this.fpl;
        result = result * PRIME + (int) ($fpl ^ ($fpl >>> 32));
        final long $margin = this.margin;
        result = result * PRIME + (int) ($margin ^ ($margin >>> 32));
        final long $totalFinancing = this.totalFinancing;
        result = result * PRIME + (int) ($totalFinancing ^ ($totalFinancing >>> 32));
        final long $totalCommissions = this.totalCommissions;
        result = result * PRIME + (int) ($totalCommissions ^ ($totalCommissions >>> 32));
        final Object $positions = this.positions;
        result = result * PRIME + ($positions == null ? 0 : $positions.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject subtrahend) {
        // checkState guards the copy. With a null subtrahend every field is taken as is; otherwise
        // the result holds only the delta.
        checkState();
        AggregatedPositionTO result = new AggregatedPositionTO();
        subtractInto(subtrahend, result);
        return result;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Nested parts are validated only after the inherited check passes, and null parts are
            // skipped because instanceof is false for null.
            if (accountKey instanceof TransferObject) {
                ((TransferObject) accountKey).validate();
            }
            if (instrument instanceof TransferObject) {
                ((TransferObject) instrument).validate();
            }
            if (positions instanceof TransferObject) {
                ((TransferObject) positions).validate();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(accountKey);
        output.writeString(code);
        output.writeLong(currentPrice);
        output.writeLong(fillPrice);
        output.writeLong(fpl);
        output.writeMessage(instrument);
        output.writeLong(margin);
        output.writeMessage(positions);
        output.writeLong(quantity);
        output.writeLong(size);
        output.writeLong(totalCommissions);
        output.writeLong(totalFinancing);
    }

    @Override
    public void applyDiff(final BaseTransferObject _baseTransferObject) {
        AggregatedPositionTO source = (AggregatedPositionTO) _baseTransferObject;
        accountKey = (AccountKeyTO) TradingUtils.mergeChanged(source.accountKey, this.accountKey);
        // code is not merged like the nested objects. It is picked through
        // TradingUtils.firstNonNull, with the diff's string offered first.
        code = TradingUtils.firstNonNull(source.code, this.code);
        // Worked example: a currentPrice of 100 receiving a delta of 5 becomes 105, the reverse of
        // subtractInto computing 105 - 100.
        currentPrice += source.currentPrice;
        fillPrice += source.fillPrice;
        fpl += source.fpl;
        instrument = (InstrumentTO) TradingUtils.mergeChanged(source.instrument, this.instrument);
        margin += source.margin;
        positions = (ListTO) TradingUtils.mergeChanged(source.positions, this.positions);
        quantity += source.quantity;
        size += source.size;
        totalCommissions += source.totalCommissions;
        totalFinancing += source.totalFinancing;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("AggregatedPositionTO(super=");
        sb.append(super.toString());
        sb.append(", accountKey=");
        sb.append(this.accountKey);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", instrument=");
        sb.append(this.instrument);
        sb.append(", size=");
        // The third argument is the next field's label. The chain has no separate append for those
        // labels, so each appendDecimal call supplies the one that follows its value.
        DecimalFormatter2.appendDecimal(size, sb, ", quantity=");
        sb.append(Double.toString(Double.longBitsToDouble(this.quantity)));
        sb.append(", currentPrice=");
        DecimalFormatter2.appendDecimal(currentPrice, sb, ", fillPrice=");
        DecimalFormatter2.appendDecimal(fillPrice, sb, ", fpl=");
        DecimalFormatter2.appendDecimal(fpl, sb, ", margin=");
        DecimalFormatter2.appendDecimal(margin, sb, ", totalFinancing=");
        DecimalFormatter2.appendDecimal(totalFinancing, sb, ", totalCommissions=");
        DecimalFormatter2.appendDecimal(totalCommissions, sb, ", positions=");
        // ListTextAppender prints the positions list and also receives the closing parenthesis;
        // its return value is the finished string.
        return ListTextAppender.appendList(sb, positions, ")");
    }

    @Override
    public void subtractInto(final TransferObject subtrahend, final TransferObject result) {
        super.subtractInto(subtrahend, result);
        AggregatedPositionTO r = (AggregatedPositionTO) result;
        AggregatedPositionTO m = (AggregatedPositionTO) subtrahend;
        r.accountKey = m != null ? (AccountKeyTO) TradingUtils.getChangeBetween(m.accountKey, this.accountKey) : this.accountKey;
        // code is a String, so it goes through TradingUtils.getIfChanged instead of
        // getChangeBetween.
        r.code = m != null ? TradingUtils.getIfChanged(m.code, this.code) : this.code;
        // Worked example: a currentPrice of 105 against a subtrahend at 100 yields a delta of 5.
        // With a null subtrahend the result keeps 105.
        r.currentPrice = m != null ? currentPrice - m.currentPrice : currentPrice;
        r.fillPrice = m != null ? fillPrice - m.fillPrice : fillPrice;
        r.fpl = m != null ? fpl - m.fpl : fpl;
        r.instrument = m != null ? (InstrumentTO) TradingUtils.getChangeBetween(m.instrument, this.instrument) : this.instrument;
        r.margin = m != null ? margin - m.margin : margin;
        r.positions = m != null ? (ListTO) TradingUtils.getChangeBetween(m.positions, this.positions) : this.positions;
        r.quantity = m != null ? quantity - m.quantity : quantity;
        // Long subtraction here wraps silently on overflow, since Java long arithmetic raises no
        // exception.
        r.size = m != null ? size - m.size : size;
        r.totalCommissions = m != null ? totalCommissions - m.totalCommissions : totalCommissions;
        r.totalFinancing = m != null ? totalFinancing - m.totalFinancing : totalFinancing;
    }
}
