/*
 * Describes one tradable instrument: identifying strings, display precision, open and close
 * timestamps, multiplier and lot size, trading flags, margin rates and a trading status. It
 * streams its fields through readFields and writeFields in alphabetical order. marginRates is
 * present only from protocol 32, and subType only from protocol 18. copy and subtractInto produce
 * a full copy or a delta against a base, and applyDiff adds that delta back. equals and hashCode
 * cover every field after the base class state, and setSymbol is the one setter, calling
 * checkMutable and refusing null.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.mobile.dxplatform.api.instrument.marginrates.MarginRateTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DecimalFormatter2;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

@SuppressWarnings({"WeakerAccess", "unused", "RedundantSuppression"})
public class InstrumentTO extends BaseTransferObject {
    public static final InstrumentTO DEFAULT; static {
        DEFAULT = new InstrumentTO();
        DEFAULT.validate();
    }

    public String symbol = "";
    public String underlyingSymbol = "";
    public String name = "";
    public String description = "";
    public String path = "";

    // Int fields are diffed by subtraction in subtractInto and restored by addition in applyDiff.
    // Because Java int arithmetic wraps, base + (this - base) equals this even when the
    // subtraction overflows.
    public int precision;

    public int nextOpenTimestamp;

    public int closeTimestamp;

    /** Instrument price multiplier */
    public long multiplier;

    /** Quotes delay is in place */
    public boolean isDelayed;

    /** Count of pips in instrument rate */
    public int pipCount;

    public long lotSize;

    /** Instrument is opened for trading */
    public boolean tradingOpened;

    // Starts as the shared ListTO.EMPTY cast to this element type. It is streamed only at protocol
    // 32 and above, so an older stream leaves the current value in place.
    public ListTO<MarginRateTO> marginRates = (ListTO<MarginRateTO>) ListTO.EMPTY;

    /** Raw bits of a double value */
    @Deprecated
    public long marginRate;

    // Defaults to UNDEFINED. hashCode mixes in its ordinal field rather than its hashCode.
    public InstrumentTradingStatusEnum tradingStatus = InstrumentTradingStatusEnum.UNDEFINED;

    public boolean qtyInCurrency;
    public String subType = "";

    // checkMutable runs before the null check. A null symbol throws NullPointerException with the
    // given message before any assignment, so the old value stays.
    public void setSymbol(String symbol) { checkMutable();
        this.symbol = Objects.requireNonNull(symbol, "Cannot set null value to transfer object field"); }

    // Base class equality first, then every field in declaration order. Reference fields use
    // null-safe equals, and primitives, including the marginRate bits, use ==.
    @SuppressWarnings({"SimplifiableIfStatement", "EqualsReplaceableByObjectsCall"})
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof InstrumentTO)) return false;
        InstrumentTO other = (InstrumentTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        Object this$symbol = this.symbol;
        Object other$symbol = other.symbol;
        if (this$symbol == null ? other$symbol != null : !this$symbol.equals(other$symbol)) return false;
        Object this$underlyingSymbol = this.underlyingSymbol;
        Object other$underlyingSymbol = other.underlyingSymbol;
        if (this$underlyingSymbol == null ? other$underlyingSymbol != null : !this$underlyingSymbol.equals(other$underlyingSymbol))
            return false;
        Object this$name = this.name;
        Object other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        Object this$description = this.description;
        Object other$description = other.description;
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        Object this$path = this.path;
        Object other$path = other.path;
        if (this$path == null ? other$path != null : !this$path.equals(other$path)) return false;
        if (this.precision != other.precision) return false;
        if (this.nextOpenTimestamp != other.nextOpenTimestamp) return false;
        if (this.closeTimestamp != other.closeTimestamp) return false;
        if (this.multiplier != other.multiplier) return false;
        if (this.isDelayed != other.isDelayed) return false;
        if (this.pipCount != other.pipCount) return false;
        if (this.lotSize != other.lotSize) return false;
        if (this.tradingOpened != other.tradingOpened) return false;
        Object this$marginRates = this.marginRates;
        Object other$marginRates = other.marginRates;
        if (this$marginRates == null ? other$marginRates != null : !this$marginRates.equals(other$marginRates))
            return false;
        if (this.marginRate != other.marginRate) return false;
        Object this$tradingStatus = this.tradingStatus;
        Object other$tradingStatus = other.tradingStatus;
        if (this$tradingStatus == null ? other$tradingStatus != null : !this$tradingStatus.equals(other$tradingStatus))
            return false;
        if (this.qtyInCurrency != other.qtyInCurrency) return false;
        Object this$subType = this.subType;
        Object other$subType = other.subType;
        //noinspection RedundantIfStatement
        if (this$subType == null ? other$subType != null : !this$subType.equals(other$subType)) return false;
        return true;
    }

    // Reads fields in alphabetical order, matching writeFields one for one. Two fields depend on
    // the protocol version, so reader and writer must branch on identical thresholds, or every
    // later field is misread.
    @SuppressWarnings("deprecation")
    @Override public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        int protocolVersion = in.getProtocolVersion();
        int tmpcloseTimestamp = in.readInt();
        this.closeTimestamp = tmpcloseTimestamp;
        String tmpdescription = in.readString();
        this.description = tmpdescription;
        boolean tmpisDelayed = in.readBoolean();
        this.isDelayed = tmpisDelayed;
        long tmplotSize = in.readLong();
        this.lotSize = tmplotSize;
        long tmpmarginRate = in.readLong();
        this.marginRate = tmpmarginRate;
        // At version 30, for example, the reader goes straight from marginRate to multiplier, and
        // marginRates keeps whatever value it held.
        if (protocolVersion >= 32) {
            Object tmpmarginRates = in.readObject();
            this.marginRates = (ListTO<MarginRateTO>) tmpmarginRates;
        }
        long tmpmultiplier = in.readLong();
        this.multiplier = tmpmultiplier;
        String tmpname = in.readString();
        this.name = tmpname;
        int tmpnextOpenTimestamp = in.readInt();
        this.nextOpenTimestamp = tmpnextOpenTimestamp;
        String tmppath = in.readString();
        this.path = tmppath;
        int tmppipCount = in.readInt();
        this.pipCount = tmppipCount;
        int tmpprecision = in.readInt();
        this.precision = tmpprecision;
        boolean tmpqtyInCurrency = in.readBoolean();
        this.qtyInCurrency = tmpqtyInCurrency;
        // Below 18 this read is skipped, and subType keeps its current value, which is the empty
        // string on a fresh instance.
        if (protocolVersion >= 18) {
            String tmpsubType = in.readString();
            this.subType = tmpsubType;
        }
        String tmpsymbol = in.readString();
        this.symbol = tmpsymbol;
        boolean tmptradingOpened = in.readBoolean();
        this.tradingOpened = tmptradingOpened;
        // The status is read as a generic object and cast, so a different type in the stream
        // throws ClassCastException.
        Object tmptradingStatus = in.readObject();
        this.tradingStatus = (InstrumentTradingStatusEnum) tmptradingStatus;
        String tmpunderlyingSymbol = in.readString();
        this.underlyingSymbol = tmpunderlyingSymbol;
    }



    // Starts at 1, mixes in the validated flag, then each field in the same order as equals,
    // multiplying the running value by 59 each step. Booleans add 79 for true and 97 for false,
    // longs are folded as value XOR (value >>> 32), and null references add 0.
    @Override public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);
        Object $symbol = this.symbol;
        result = result * PRIME + ($symbol == null ? 0 : $symbol.hashCode());
        Object $underlyingSymbol = this.underlyingSymbol;
        result = result * PRIME + ($underlyingSymbol == null ? 0 : $underlyingSymbol.hashCode());
        Object $name = this.name;
        result = result * PRIME + ($name == null ? 0 : $name.hashCode());
        Object $description = this.description;
        result = result * PRIME + ($description == null ? 0 : $description.hashCode());
        Object $path = this.path;
        result = result * PRIME + ($path == null ? 0 : $path.hashCode());
        result = result * PRIME + (this.precision);
        result = result * PRIME + (this.nextOpenTimestamp);
        result = result * PRIME + (this.closeTimestamp);
        { long $multiplier = this.multiplier; result = result * PRIME + (int) ($multiplier ^ ($multiplier >>> 32)); }
        result = result * PRIME + (this.isDelayed ? 79 : 97);
        result = result * PRIME + (this.pipCount);
        { long $lotSize = this.lotSize; result = result * PRIME + (int) ($lotSize ^ ($lotSize >>> 32)); }
        result = result * PRIME + (this.tradingOpened ? 79 : 97);
        Object $marginRates = this.marginRates;
        result = result * PRIME + ($marginRates == null ? 0 : $marginRates.hashCode());
        { long $marginRate = this.marginRate; result = result * PRIME + (int) ($marginRate ^ ($marginRate >>> 32)); }
        InstrumentTradingStatusEnum $tradingStatus = this.tradingStatus;
        result = result * PRIME + ($tradingStatus == null ? 0 : $tradingStatus.ordinal);
        result = result * PRIME + (this.qtyInCurrency ? 79 : 97);
        Object $subType = this.subType;
        result = result * PRIME + ($subType == null ? 0 : $subType.hashCode());
        return result;
    }



    // Calls checkState, then runs subtractInto into a fresh instance. A null base yields a copy
    // that shares marginRates and tradingStatus by reference, while a non-null base yields a
    // delta.
    @Override public TransferObject copy(TransferObject base_) {
        checkState();
        InstrumentTO result = new InstrumentTO();
        this.subtractInto(base_, result);
        return result;
    }



    // Nested values are validated only after the base validation succeeds, and only when they are
    // TransferObject instances.
    @Override public boolean validate() {
        if (super.validate()) {
            if (this.marginRates instanceof TransferObject)
                ((TransferObject) this.marginRates).validate();
            if (this.tradingStatus instanceof TransferObject)
                ((TransferObject) this.tradingStatus).validate();
            return true;
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    @Override public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int protocolVersion = out.getProtocolVersion();
        out.writeInt(this.closeTimestamp);
        out.writeString(this.description);
        out.writeBoolean(this.isDelayed);
        out.writeLong(this.lotSize);
        out.writeLong(this.marginRate);
        if (protocolVersion >= 32) {
            out.writeMessage(this.marginRates);
        }
        out.writeLong(this.multiplier);
        out.writeString(this.name);
        out.writeInt(this.nextOpenTimestamp);
        out.writeString(this.path);
        out.writeInt(this.pipCount);
        out.writeInt(this.precision);
        out.writeBoolean(this.qtyInCurrency);
        if (protocolVersion >= 18) {
            out.writeString(this.subType);
        }
        out.writeString(this.symbol);
        out.writeBoolean(this.tradingOpened);
        out.writeMessage(this.tradingStatus);
        out.writeString(this.underlyingSymbol);
    }



    @SuppressWarnings("deprecation")
    @Override public void applyDiff(BaseTransferObject source) {
        InstrumentTO obj = (InstrumentTO) source;
        this.closeTimestamp += obj.closeTimestamp;
        this.description = TradingUtils.firstNonNull(obj.description, this.description);
        this.lotSize += obj.lotSize;
        this.marginRate += obj.marginRate;
        this.marginRates = (ListTO<MarginRateTO>) TradingUtils.mergeChanged(obj.marginRates, this.marginRates);
        this.multiplier += obj.multiplier;
        this.name = TradingUtils.firstNonNull(obj.name, this.name);
        this.nextOpenTimestamp += obj.nextOpenTimestamp;
        this.path = TradingUtils.firstNonNull(obj.path, this.path);
        this.pipCount += obj.pipCount;
        this.precision += obj.precision;
        this.subType = TradingUtils.firstNonNull(obj.subType, this.subType);
        this.symbol = TradingUtils.firstNonNull(obj.symbol, this.symbol);
        this.tradingStatus = (InstrumentTradingStatusEnum) TradingUtils.mergeChanged(obj.tradingStatus, this.tradingStatus);
        this.underlyingSymbol = TradingUtils.firstNonNull(obj.underlyingSymbol, this.underlyingSymbol);
    }

    // multiplier and lotSize go through DecimalFormatter2, which also receives the next label.
    // marginRate is printed as the double its bits encode.
    @Override public String toString() {
        StringBuilder result = StringBuilders.create("InstrumentTO(super=");
        result.append(super.toString());
        result.append(", symbol=");
        result.append(symbol);
        result.append(", underlyingSymbol=");
        result.append(underlyingSymbol);
        result.append(", name=");
        result.append(name);
        result.append(", description=");
        result.append(description);
        result.append(", path=");
        result.append(path);
        result.append(", precision=");
        result.append(precision);
        result.append(", nextOpenTimestamp=");
        result.append(nextOpenTimestamp);
        result.append(", closeTimestamp=");
        result.append(closeTimestamp);
        result.append(", multiplier=");
        DecimalFormatter2.appendDecimal(multiplier, result, ", isDelayed=");
        result.append(isDelayed);
        result.append(", pipCount=");
        result.append(pipCount);
        result.append(", lotSize=");
        DecimalFormatter2.appendDecimal(lotSize, result, ", tradingOpened=");
        result.append(tradingOpened);
        result.append(", marginRates=");
        result.append(marginRates);
        result.append(", marginRate=");
        result.append(Double.toString(Double.longBitsToDouble(marginRate)));
        result.append(", tradingStatus=");
        result.append(tradingStatus);
        result.append(", qtyInCurrency=");
        result.append(qtyInCurrency);
        result.append(", subType=");
        result.append(subType);
        result.append(")");
        return result.toString();
    }





    @SuppressWarnings({"PointlessBooleanExpression", "ConstantConditions", "deprecation"})
    @Override public void subtractInto(TransferObject base_, TransferObject result_) {
        super.subtractInto(base_, result_);
        InstrumentTO result = (InstrumentTO) result_;
        InstrumentTO base = (InstrumentTO) base_;
        result.closeTimestamp = base != null ? this.closeTimestamp - base.closeTimestamp : this.closeTimestamp;
        result.description = base != null ? TradingUtils.getIfChanged(base.description, this.description) : this.description;
        // isDelayed, qtyInCurrency and tradingOpened are copied from this whatever the base, so a
        // delta carries them in full rather than as a difference.
        result.isDelayed = this.isDelayed;
        result.lotSize = base != null ? this.lotSize - base.lotSize : this.lotSize;
        result.marginRate = base != null ? this.marginRate - base.marginRate : this.marginRate;
        result.marginRates = base != null ? (ListTO<MarginRateTO>) TradingUtils.getChangeBetween(base.marginRates, this.marginRates) : this.marginRates;
        result.multiplier = base != null ? this.multiplier - base.multiplier : this.multiplier;
        result.name = base != null ? TradingUtils.getIfChanged(base.name, this.name) : this.name;
        result.nextOpenTimestamp = base != null ? this.nextOpenTimestamp - base.nextOpenTimestamp : this.nextOpenTimestamp;
        result.path = base != null ? TradingUtils.getIfChanged(base.path, this.path) : this.path;
        result.pipCount = base != null ? this.pipCount - base.pipCount : this.pipCount;
        result.precision = base != null ? this.precision - base.precision : this.precision;
        result.qtyInCurrency = this.qtyInCurrency;
        result.subType = base != null ? TradingUtils.getIfChanged(base.subType, this.subType) : this.subType;
        result.symbol = base != null ? TradingUtils.getIfChanged(base.symbol, this.symbol) : this.symbol;
        result.tradingOpened = this.tradingOpened;
        result.tradingStatus = base != null ? (InstrumentTradingStatusEnum) TradingUtils.getChangeBetween(base.tradingStatus, this.tradingStatus) : this.tradingStatus;
        result.underlyingSymbol = base != null ? TradingUtils.getIfChanged(base.underlyingSymbol, this.underlyingSymbol) : this.underlyingSymbol;
    }
}
