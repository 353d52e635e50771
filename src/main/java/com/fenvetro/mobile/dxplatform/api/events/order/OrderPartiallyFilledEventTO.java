/*
 * Describes one partial fill of an order: five long amounts for sizes and prices, plus four
 * strings for the order id, order type, side and symbol. Deltas work field by field. subtractInto
 * stores each long as current minus base and each string through getIfChanged, and applyDiff adds
 * the long differences back and picks strings with firstNonNull. writeFields and readFields both
 * refuse protocol versions below 23. Past that check they move the nine fields in alphabetical
 * order of their names, which differs from the order they are declared in.
 */
package com.fenvetro.mobile.dxplatform.api.events.order;

import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DecimalFormatter2;
import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Event about a partially filled order.
 */
public class OrderPartiallyFilledEventTO extends EventTO {

    // Initializes a default instance when the class is loaded
    static {
        // The instance is discarded, so this runs only for what validate does to a default event.
        new OrderPartiallyFilledEventTO().validate();
    }

    // Fields

    /**
     * Filled order quantity
     */
    public long filledSize;

    /**
     * Remaining order quantity
     */
    public long remainingSize;

    /**
     * Fill price
     */
    public long fillPrice;

    /**
     * Order price
     */
    public long orderPrice;

    /**
     * Initial order quantity
     */
    public long initialSize;

    /**
     * Order identifier
     */
    public String orderID = "";

    /**
     * Order type
     */
    public String orderType = "";

    /**
     * Order side
     */
    public String side = "";

    /**
     * Instrument symbol
     */
    public String symbol = "";

    /**
     * Constructs a delta from the specified base
     *
     * @param base transfer object, can be {@code null}
     * @return new delta
     */
    @Override
    public EventTO newDelta(TransferObject base) {
        // With a null base every field is copied, so the delta equals the current state.
        checkState();
        OrderPartiallyFilledEventTO delta = new OrderPartiallyFilledEventTO();
        subtractInto(base, delta);
        return delta;
    }

    /**
     * Lets equals reject a subclass that declines to be compared with this class.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof OrderPartiallyFilledEventTO;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderPartiallyFilledEventTO)) return false;
        final OrderPartiallyFilledEventTO other = (OrderPartiallyFilledEventTO) o;
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        // The long amounts are compared directly before the strings, which use a null-safe equals.
        if (this.filledSize != other.filledSize) return false;
        if (this.remainingSize != other.remainingSize) return false;
        if (this.fillPrice != other.fillPrice) return false;
        if (this.orderPrice != other.orderPrice) return false;
        if (this.initialSize != other.initialSize) return false;
        final Object this$orderID = this.orderID;
        final Object other$orderID = other.orderID;
        if (this$orderID == null ? other$orderID != null : !this$orderID.equals(other$orderID)) return false;
        final Object this$orderType = this.orderType;
        final Object other$orderType = other.orderType;
        if (this$orderType == null ? other$orderType != null : !this$orderType.equals(other$orderType)) return false;
        final Object this$side = this.side;
        final Object other$side = other.side;
        if (this$side == null ? other$side != null : !this$side.equals(other$side)) return false;
        final Object this$symbol = this.symbol;
        final Object other$symbol = other.symbol;
        if (this$symbol == null ? other$symbol != null : !this$symbol.equals(other$symbol)) return false;
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The version is checked after super.readFields, so the parent's fields are already
        // consumed when it throws. For example, at version 22 the parent part is read and then
        // InvalidObjectException is raised with no field of this class set.
        final int version = in.getProtocolVersion();
        // These fields need protocol version 23 or later
        if (version < 23) {
            throw new InvalidObjectException(
                    Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        // Read order is alphabetical by field name (fillPrice, filledSize, initialSize, orderID,
        // orderPrice, orderType, remainingSize, side, symbol) and must stay identical to
        // writeFields.
        this.fillPrice = in.readLong();
        this.filledSize = in.readLong();
        this.initialSize = in.readLong();
        this.orderID = in.readString();
        this.orderPrice = in.readLong();
        this.orderType = in.readString();
        this.remainingSize = in.readLong();
        this.side = in.readString();
        this.symbol = in.readString();
    }

    @Override
    public int hashCode() {
        // Starts from the parent's hash plus 59, then multiplies by 59 before adding each field.
        int result = super.hashCode() + 59;
        final long $filledSize = this.filledSize;
        // Each long is reduced to an int by XORing its upper 32 bits into the lower ones. For
        // example, 4294967297 (2^32 + 1) gives 1 XOR 1 = 0 in the low half, so it adds 0.
        result = result * 59 + (int) ($filledSize ^ $filledSize >>> 32);
        final long $remainingSize = this.remainingSize;
        result = result * 59 + (int) ($remainingSize ^ $remainingSize >>> 32);
        final long $fillPrice = this.fillPrice;
        result = result * 59 + (int) ($fillPrice ^ $fillPrice >>> 32);
        final long $orderPrice = this.orderPrice;
        result = result * 59 + (int) ($orderPrice ^ $orderPrice >>> 32);
        final long $initialSize = this.initialSize;
        result = result * 59 + (int) ($initialSize ^ $initialSize >>> 32);
        final Object $orderID = this.orderID;
        result = result * 59 + ($orderID == null ? 0 : $orderID.hashCode());
        final Object $orderType = this.orderType;
        result = result * 59 + ($orderType == null ? 0 : $orderType.hashCode());
        final Object $side = this.side;
        result = result * 59 + ($side == null ? 0 : $side.hashCode());
        final Object $symbol = this.symbol;
        result = result * 59 + ($symbol == null ? 0 : $symbol.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // Same steps as newDelta, so with a non-null base the result holds differences rather than
        // the absolute values.
        checkState();
        OrderPartiallyFilledEventTO delta = new OrderPartiallyFilledEventTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        // The version check here compares the value from getBytesWritten against 23, while
        // readFields compares in.getProtocolVersion().
        final int version = out.getProtocolVersion();
        // These fields need protocol version 23 or later
        if (version < 23) {
            // super.writeFields has already run, so the parent's part has been handed to the
            // writer before this exception is thrown for a version below 23.
            throw new InvalidObjectException(
                    Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        // Same alphabetical order as readFields; a field added here must be added at the same
        // position there.
        out.writeLong(this.fillPrice);
        out.writeLong(this.filledSize);
        out.writeLong(this.initialSize);
        out.writeString(this.orderID);
        out.writeLong(this.orderPrice);
        out.writeString(this.orderType);
        out.writeLong(this.remainingSize);
        out.writeString(this.side);
        out.writeString(this.symbol);
    }

    @Override
    public void applyDiff(BaseTransferObject delta) {
        // The parent's diff is applied first; a delta that is not an OrderPartiallyFilledEventTO
        // makes the cast throw ClassCastException.
        super.applyDiff(delta);
        final OrderPartiallyFilledEventTO otherOrderPartiallyFilledEventTO = (OrderPartiallyFilledEventTO) delta;
        // Long fields are added back, undoing the subtraction in subtractInto. A base fillPrice of
        // 1000 and a current one of 1250 give a delta of 250, and applying it to 1000 yields 1250
        // again.
        this.fillPrice += otherOrderPartiallyFilledEventTO.fillPrice;
        this.filledSize += otherOrderPartiallyFilledEventTO.filledSize;
        this.initialSize += otherOrderPartiallyFilledEventTO.initialSize;
        // Strings are replaced rather than added: firstNonNull is offered the delta's value first
        // and the held value second.
        this.orderID = TradingUtils.firstNonNull(otherOrderPartiallyFilledEventTO.orderID, this.orderID);
        this.orderPrice += otherOrderPartiallyFilledEventTO.orderPrice;
        this.orderType = TradingUtils.firstNonNull(otherOrderPartiallyFilledEventTO.orderType, this.orderType);
        this.remainingSize += otherOrderPartiallyFilledEventTO.remainingSize;
        this.side = TradingUtils.firstNonNull(otherOrderPartiallyFilledEventTO.side, this.side);
        this.symbol = TradingUtils.firstNonNull(otherOrderPartiallyFilledEventTO.symbol, this.symbol);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("OrderPartiallyFilledEventTO(super=");
        builder.append(super.toString());
        builder.append(", filledSize=");
        // Each appendDecimal call is given the label of the next field as its third argument, so
        // the labels run one step ahead of the values.
        DecimalFormatter2.appendDecimal(this.filledSize, builder, ", remainingSize=");
        DecimalFormatter2.appendDecimal(this.remainingSize, builder, ", fillPrice=");
        DecimalFormatter2.appendDecimal(this.fillPrice, builder, ", orderPrice=");
        DecimalFormatter2.appendDecimal(this.orderPrice, builder, ", initialSize=");
        DecimalFormatter2.appendDecimal(this.initialSize, builder, ", orderID=");
        // The strings are appended as they are, without decimal formatting; the symbol and the
        // closing parenthesis are handed to StringUtils.concat together with the builder.
        return StringUtils.concat(builder.append(this.orderID)
                .append(", orderType=")
                .append(this.orderType)
                .append(", side=")
                .append(this.side)
                .append(", symbol="), this.symbol, ")");
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject delta) {
        // The parent's part is handled first; a non-null base of another type throws
        // ClassCastException.
        super.subtractInto(base, delta);
        OrderPartiallyFilledEventTO out = (OrderPartiallyFilledEventTO) delta;
        final OrderPartiallyFilledEventTO thisBase = (OrderPartiallyFilledEventTO) base;
        // Differences use plain long subtraction, and the matching addition in applyDiff restores
        // the value even if the subtraction wraps. For example, a base filledSize of 300 and a
        // current one of 500 give 200.
        out.fillPrice = thisBase == null ? this.fillPrice : (this.fillPrice - thisBase.fillPrice);
        out.filledSize = thisBase == null ? this.filledSize : (this.filledSize - thisBase.filledSize);
        out.initialSize = thisBase == null ? this.initialSize : (this.initialSize - thisBase.initialSize);
        // Strings get no arithmetic; getIfChanged is given the base value first and the current
        // value second.
        out.orderID = thisBase == null ? this.orderID : TradingUtils.getIfChanged(thisBase.orderID, this.orderID);
        out.orderPrice = thisBase == null ? this.orderPrice : (this.orderPrice - thisBase.orderPrice);
        out.orderType = thisBase == null ? this.orderType : TradingUtils.getIfChanged(thisBase.orderType, this.orderType);
        out.remainingSize = thisBase == null ? this.remainingSize : (this.remainingSize - thisBase.remainingSize);
        out.side = thisBase == null ? this.side : TradingUtils.getIfChanged(thisBase.side, this.side);
        out.symbol = thisBase == null ? this.symbol : TradingUtils.getIfChanged(thisBase.symbol, this.symbol);
    }
}
