/*
 * Describes one price level on one side of a market depth book: price, sizes, an average price, an
 * order count and two text labels. Numeric fields are diffed arithmetically, with subtractInto
 * storing this minus base and applyDiff adding the change back, while the two strings go through
 * TradingUtils' change helpers. readFields and writeFields use the same fixed field order,
 * alphabetical by name. copy creates a new instance and fills it through subtractInto, using the
 * argument as the base.
 */
package com.fenvetro.mobile.dxplatform.api.marketdepth;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.TradingUtils;
import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.DecimalFormatter2;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

public class MarketDepthSideDataTO extends BaseTransferObject {
    /**
     * Has no initializer but still starts at zero as a Java long field, the same as the explicitly
     * zeroed fields below.
     */
    public long price;
    public long size = 0L;
    public long histogram = 0L;
    public long totalSize = 0L;
    public long averagePrice = 0L;
    public int orderCount = 0;
    /**
     * The text fields start empty rather than null, but equals and hashCode also handle null if
     * readFields or a merge stores one.
     */
    public String marketMaker = "";
    public String exchangeName = "";

    static {
        // Validates a default instance once at class initialization; the result is thrown away.
        new MarketDepthSideDataTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof MarketDepthSideDataTO))
            return false;
        MarketDepthSideDataTO other = (MarketDepthSideDataTO) o;
        if (!super.equals(o))
            return false;
        // Primitives are compared first with plain inequality, and the strings afterward with
        // null-aware equals.
        if (price != other.price)
            return false;
        if (size != other.size)
            return false;
        if (histogram != other.histogram)
            return false;
        if (totalSize != other.totalSize)
            return false;
        if (averagePrice != other.averagePrice)
            return false;
        if (orderCount != other.orderCount)
            return false;
        if (marketMaker == null ? other.marketMaker != null : !marketMaker.equals(other.marketMaker))
            return false;
        if (exchangeName == null ? other.exchangeName != null : !exchangeName.equals(other.exchangeName))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        // The shift binds tighter than the xor, folding the high 32 bits into the low ones; for
        // price = 4294967297 (2^32 + 1), 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = result * 59 + (int) (price ^ price >>> 32);
        result = result * 59 + (int) (size ^ size >>> 32);
        result = result * 59 + (int) (histogram ^ histogram >>> 32);
        result = result * 59 + (int) (totalSize ^ totalSize >>> 32);
        result = result * 59 + (int) (averagePrice ^ averagePrice >>> 32);
        // The int order count is added directly, without folding.
        result = result * 59 + orderCount;
        result = result * 59 + (marketMaker == null ? 0 : marketMaker.hashCode());
        return result * 59 + (exchangeName == null ? 0 : exchangeName.hashCode());
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
            // Fields are read in alphabetical order, which must match writeFields exactly, since
            // nothing on the wire marks which field a value belongs to.
            averagePrice = in.readLong();
            exchangeName = in.readString();
            histogram = in.readLong();
            marketMaker = in.readString();
            orderCount = in.readInt();
            price = in.readLong();
            size = in.readLong();
            totalSize = in.readLong();
    }

    @Override
    public TransferObject copy(TransferObject change) {
        checkState();
        MarketDepthSideDataTO copy = new MarketDepthSideDataTO();
        subtractInto(change, copy);
        return copy;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
            // Same alphabetical order as readFields: averagePrice, exchangeName, histogram,
            // marketMaker, orderCount, price, size, totalSize.
            out.writeLong(averagePrice);
            out.writeString(exchangeName);
            out.writeLong(histogram);
            out.writeString(marketMaker);
                    out.writeInt(orderCount)
            ;
            out.writeLong(price);
            out.writeLong(size);
            out.writeLong(totalSize);
    }

    @Override
    public void applyDiff(BaseTransferObject _other) {
        MarketDepthSideDataTO other = (MarketDepthSideDataTO) _other;
            // Each numeric field of the change is added to the current value; for a base price of
            // 100 and a change price of 5, the result is 105.
            averagePrice += other.averagePrice;
            // Strings are not diffed arithmetically; this object's value wins unless it is null.
            exchangeName = TradingUtils.firstNonNull(other.exchangeName, this.exchangeName);
            histogram += other.histogram;
            // Both text fields use the same firstNonNull rule, with the change argument passed
            // first.
            marketMaker = TradingUtils.firstNonNull(other.marketMaker, this.marketMaker);
            orderCount += other.orderCount;
            price += other.price;
            size += other.size;
            totalSize += other.totalSize;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("MarketDepthSideDataTO(super=");
        builder.append(super.toString());
        builder.append(", price=");
        // Each appendDecimal call receives the label of the next field as its third argument, so
        // labels and values alternate without separate append calls.
        DecimalFormatter2.appendDecimal(price, builder, ", size=");
        DecimalFormatter2.appendDecimal(size, builder, ", histogram=");
        DecimalFormatter2.appendDecimal(histogram, builder, ", totalSize=");
        DecimalFormatter2.appendDecimal(totalSize, builder, ", averagePrice=");
        DecimalFormatter2.appendDecimal(averagePrice, builder, ", orderCount=");
        builder.append(orderCount);
        builder.append(", marketMaker=");
        builder.append(marketMaker);
        builder.append(", exchangeName=");
        // StringUtils.concat adds the exchange name and the closing parenthesis and returns the
        // finished text.
        return StringUtils.concat(builder, exchangeName, ")");
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject change) {
        super.subtractInto(base, change);
        MarketDepthSideDataTO copy = (MarketDepthSideDataTO) change;
        MarketDepthSideDataTO base_MarketDepthSideDataTO = (MarketDepthSideDataTO) base;
            // Numeric deltas are plain subtraction; because long and int arithmetic wraps, adding
            // the delta back in applyDiff restores the exact value even when the subtraction
            // overflows.
            copy.averagePrice = base_MarketDepthSideDataTO != null ? ( averagePrice - base_MarketDepthSideDataTO.averagePrice ) : averagePrice;
            // Text fields are not subtracted but passed through getIfChanged, so the change
            // carries the label according to whether it differs from the base.
            copy.exchangeName = base_MarketDepthSideDataTO != null ? TradingUtils.getIfChanged(base_MarketDepthSideDataTO.exchangeName, this.exchangeName) : this.exchangeName;
            copy.histogram = base_MarketDepthSideDataTO != null ? ( histogram - base_MarketDepthSideDataTO.histogram ) : histogram;
            copy.marketMaker = base_MarketDepthSideDataTO != null ? TradingUtils.getIfChanged(base_MarketDepthSideDataTO.marketMaker, this.marketMaker) : this.marketMaker;
            copy.orderCount = base_MarketDepthSideDataTO != null ? ( orderCount - base_MarketDepthSideDataTO.orderCount ) : orderCount;
            // Example: this price 105 against a base price 100 stores 5 in the change, and
            // applyDiff on the base adds it back to 105.
            copy.price = base_MarketDepthSideDataTO != null ? ( price - base_MarketDepthSideDataTO.price ) : price;
            copy.size = base_MarketDepthSideDataTO != null ? ( size - base_MarketDepthSideDataTO.size ) : size;
            // With no base every numeric field is copied unchanged, so the change equals the full
            // current values.
            copy.totalSize = base_MarketDepthSideDataTO != null ? ( totalSize - base_MarketDepthSideDataTO.totalSize ) : totalSize;
    }
}
