/*
 * Requests a quote for one symbol with a quantity and a lot size. It serializes only at protocol
 * version 17 or later and throws InvalidObjectException for older versions when reading or
 * writing. The wire order is lotSize, quantity, symbol. subtractInto takes the numeric differences
 * and asks TradingUtils whether the symbol changed. applyDiff adds the numbers back, so applying a
 * delta to the instance it was taken against restores the original quantity and lot size.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.Messages;
import app.core.TradingUtils;
import app.core.DecimalFormatter2;

public class SingleQuoteRequestTO extends BaseTransferObject {
    public String symbol;
    public long quantity;
    public long lotSize;

    static {
        new SingleQuoteRequestTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SingleQuoteRequestTO)) {
            return false;
        } else {
            SingleQuoteRequestTO to = (SingleQuoteRequestTO)o;
            Objects.requireNonNull(to);
            if (!super.equals(o)) {
                return false;
            } else {
                symbolCheck: {
                    String thisSymbol = this.symbol;
                    String otherSymbol = to.symbol;
                    if (thisSymbol == null) {
                        if (otherSymbol == null) {
                            break symbolCheck;
                        }
                    } else if (thisSymbol.equals(otherSymbol)) {
                        break symbolCheck;
                    }

                    return false;
                }

                // After the symbol, both longs must match exactly.
                if (this.quantity != to.quantity) {
                    return false;
                } else {
                    return this.lotSize == to.lotSize;
                }
            }
        }
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        int protocolVersion = input.getProtocolVersion();
        // The check runs after the base fields have already been consumed. At version 17 or above,
        // the three fields follow.
        if (protocolVersion < 17) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", protocolVersion));
        } else {
            // The order must match writeFields exactly: lotSize, quantity, symbol.
            this.lotSize = input.readLong();
            this.quantity = input.readLong();
            this.symbol = input.readString();
        }
    }

    @Override
    public int hashCode() {
        int result = (this.validated ? 1 : 0) + 59;
        result = result * 59 + (this.symbol == null ? 0 : this.symbol.hashCode());
        long temp = this.quantity;
        // Folds the 64-bit value into an int by xoring its high and low halves. A quantity of 5
        // contributes 5 ^ 0 = 5.
        result = result * 59 + (int)(temp ^ temp >>> 32);
        temp = this.lotSize;
        // The operands are swapped, but >>> binds tighter than ^, so this equals temp ^ (temp >>>
        // 32).
        result = result * 59 + (int)(temp >>> 32 ^ temp);
        return result;
    }

    @Override
    public TransferObject copy(TransferObject hint) {
        checkState();
        SingleQuoteRequestTO delta = new SingleQuoteRequestTO();
        this.subtractInto(hint, delta);
        return delta;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int protocolVersion = out.getProtocolVersion();
        // Writing is refused on the same version test as readFields, so neither side emits a
        // layout the other cannot parse.
        if (protocolVersion < 17) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", protocolVersion));
        } else {
            out.writeLong(this.lotSize);
            out.writeLong(this.quantity);
            out.writeString(this.symbol);
        }
    }

    @Override
    public void applyDiff(BaseTransferObject other) {
        SingleQuoteRequestTO addend = (SingleQuoteRequestTO)other;
        // Addition reverses subtractInto. A base lotSize of 40 plus a delta of 60 gives 100 again.
        // Sums beyond the long range wrap as plain long arithmetic.
        this.lotSize += addend.lotSize;
        this.quantity += addend.quantity;
        this.symbol = TradingUtils.firstNonNull(addend.symbol, this.symbol);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("SingleQuoteRequestTO(super=");
        sb.append(super.toString()).append(", symbol=").append(this.symbol).append(", quantity=");
        // The quantity goes through DecimalFormatter2, which also receives the next label. The lot
        // size goes through Decimal.format, so neither is appended as a plain number.
        DecimalFormatter2.appendDecimal(this.quantity, sb, ", lotSize=");
        sb.append(Decimal.format(this.lotSize)).append(")");
        return sb.toString();
    }

    @Override
    public void subtractInto(TransferObject hint, TransferObject delta) {
        super.subtractInto(hint, delta);
        SingleQuoteRequestTO out = (SingleQuoteRequestTO)delta;
        SingleQuoteRequestTO subtr = (SingleQuoteRequestTO)hint;
        long difference;
        // With a hint lotSize of 40 and this lotSize of 100, the delta gets 100 - 40 = 60. Without
        // a hint, it gets the full 100.
        if (subtr != null) {
            difference = subtr.lotSize;
            difference = this.lotSize - difference;
        } else {
            difference = this.lotSize;
        }

        out.lotSize = difference;
        if (subtr != null) {
            difference = subtr.quantity;
            difference = this.quantity - difference;
        } else {
            difference = this.quantity;
        }

        out.quantity = difference;
        // The symbol is not subtracted. getIfChanged compares it with the hint's symbol.
        out.symbol = subtr != null ? TradingUtils.getIfChanged(subtr.symbol, this.symbol) : this.symbol;
    }

    public SingleQuoteRequestTO(String symbol, long quantity, long lotSize) {
        this.symbol = "";
        // A null symbol throws NullPointerException with this message. The numbers are stored as
        // given.
        this.symbol = Objects.requireNonNull(symbol, "Cannot set null value to transfer object field");
        this.quantity = quantity;
        this.lotSize = lotSize;
    }

    public SingleQuoteRequestTO() {
        // Gives a non-null symbol by default, while quantity and lotSize stay 0.
        this.symbol = "";
    }
}
