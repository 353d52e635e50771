/*
 * Holds an instrument's type, currency, trade size limits, minimum increment, visual precision,
 * and its nested trading hours and daily financing objects. It moves these values across the wire
 * and between snapshots. writeFields and readFields stream the fields in the same alphabetical
 * order and refuse any protocol version below 29. copy runs subtractInto against an optional base
 * to produce either a full copy or a delta, and applyDiff adds such a delta back onto an existing
 * instance. equals and hashCode cover each of the eight fields after the base class state.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.mobile.dxplatform.api.instrument.financing.InstrumentDailyFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DecimalFormatter2;
import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

@SuppressWarnings({"WeakerAccess", "unused", "RedundantSuppression"})
public class InstrumentDetailsTO extends BaseTransferObject {
    // Shared instance, built and validated once when the class loads. The field initialisers have
    // already run, so it carries the empty-string, zero and nested-default values.
    public static final InstrumentDetailsTO DEFAULT; static {
        DEFAULT = new InstrumentDetailsTO();
        DEFAULT.validate();
    }
    // String fields start as empty strings and the nested objects as their types' shared defaults,
    // so a freshly built instance has no null fields.
    public String type = "";
    public String currency = "";
    // The four long fields are compared, hashed and streamed as plain integers. subtractInto and
    // applyDiff treat them as additive, so a delta can hold a negative value.
    public long minTradeSize;
    public long maxTradeSize;
    public long minIncrement;
    public long visualPrecision;
    // Both nested fields point at the shared default instances of their types. copy with a null
    // base passes these references on rather than duplicating them.
    public InstrumentTradingHoursTO tradingHoursTO = InstrumentTradingHoursTO.DEFAULT;
    public InstrumentDailyFinancingTO dailyFinancingTO = InstrumentDailyFinancingTO.defaultInstance;



    // Checks identity, then type, then base class state through super.equals, then each field in
    // declaration order. Reference fields use null-safe equality and longs use ==, and the first
    // mismatch returns false.
    @SuppressWarnings({"SimplifiableIfStatement", "EqualsReplaceableByObjectsCall"})
    @Override public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof InstrumentDetailsTO)) return false;
        InstrumentDetailsTO other = (InstrumentDetailsTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        Object this$type = this.type;
        Object other$type = other.type;
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        Object this$currency = this.currency;
        Object other$currency = other.currency;
        if (this$currency == null ? other$currency != null : !this$currency.equals(other$currency)) return false;
        if (this.minTradeSize != other.minTradeSize) return false;
        if (this.maxTradeSize != other.maxTradeSize) return false;
        if (this.minIncrement != other.minIncrement) return false;
        if (this.visualPrecision != other.visualPrecision) return false;
        Object this$tradingHoursTO = this.tradingHoursTO;
        Object other$tradingHoursTO = other.tradingHoursTO;
        if (this$tradingHoursTO == null ? other$tradingHoursTO != null : !this$tradingHoursTO.equals(other$tradingHoursTO))
            return false;
        Object this$dailyFinancingTO = this.dailyFinancingTO;
        Object other$dailyFinancingTO = other.dailyFinancingTO;
        //noinspection RedundantIfStatement
        if (this$dailyFinancingTO == null ? other$dailyFinancingTO != null : !this$dailyFinancingTO.equals(other$dailyFinancingTO))
            return false;
        return true;
    }

    // Reads fields in exactly the order writeFields writes them, which is alphabetical by field
    // name rather than declaration order. Moving one read without the matching write shifts every
    // later value in the stream. The base class fields come first, so super.readFields must stay
    // the first call.
    @Override public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        int protocolVersion = in.getProtocolVersion();
        // Versions below 29 cannot carry this class, so reading fails with InvalidObjectException
        // before any of this class's own fields are consumed.
        if (protocolVersion < 29)
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", protocolVersion));
        String tmpcurrency = in.readString();
        this.currency = tmpcurrency;
        // The nested object is read generically and cast, so a different type in the stream throws
        // ClassCastException here.
        Object tmpdailyFinancingTO = in.readObject();
        this.dailyFinancingTO = (InstrumentDailyFinancingTO) tmpdailyFinancingTO;
        long tmpmaxTradeSize = in.readLong();
        this.maxTradeSize = tmpmaxTradeSize;
        long tmpminIncrement = in.readLong();
        this.minIncrement = tmpminIncrement;
        long tmpminTradeSize = in.readLong();
        this.minTradeSize = tmpminTradeSize;
        Object tmptradingHoursTO = in.readObject();
        this.tradingHoursTO = (InstrumentTradingHoursTO) tmptradingHoursTO;
        String tmptype = in.readString();
        this.type = tmptype;
        long tmpvisualPrecision = in.readLong();
        this.visualPrecision = tmpvisualPrecision;
    }



    // Accumulates from a seed of 1 with multiplier 59, adding the validated flag first, then each
    // field in declaration order, with null references contributing 0. Each long is folded to an
    // int as value XOR (value >>> 32). For example, 0x100000002 XOR 1 is 0x100000003, whose low 32
    // bits give 3.
    @Override public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);
        Object $type = this.type;
        result = result * PRIME + ($type == null ? 0 : $type.hashCode());
        Object $currency = this.currency;
        result = result * PRIME + ($currency == null ? 0 : $currency.hashCode());
        { long $minTradeSize = this.minTradeSize; result = result * PRIME + (int) ($minTradeSize ^ ($minTradeSize >>> 32)); }
        { long $maxTradeSize = this.maxTradeSize; result = result * PRIME + (int) ($maxTradeSize ^ ($maxTradeSize >>> 32)); }
        { long $minIncrement = this.minIncrement; result = result * PRIME + (int) ($minIncrement ^ ($minIncrement >>> 32)); }
        { long $visualPrecision = this.visualPrecision; result = result * PRIME + (int) ($visualPrecision ^ ($visualPrecision >>> 32)); }
        Object $tradingHoursTO = this.tradingHoursTO;
        result = result * PRIME + ($tradingHoursTO == null ? 0 : $tradingHoursTO.hashCode());
        Object $dailyFinancingTO = this.dailyFinancingTO;
        result = result * PRIME + ($dailyFinancingTO == null ? 0 : $dailyFinancingTO.hashCode());
        return result;
    }



    // Calls checkState, then fills a fresh instance through subtractInto. With a null base the
    // result receives this object's values, with the nested objects shared by reference. With a
    // base it receives a delta that applyDiff can add back onto that base.
    @Override public TransferObject copy(TransferObject base_) {
        checkState();
        InstrumentDetailsTO result = new InstrumentDetailsTO();
        this.subtractInto(base_, result);
        return result;
    }



    // Nested objects are validated only after the base validation returns true, and only when they
    // are TransferObject instances. The return value is the base class result.
    @Override public boolean validate() {
        if (super.validate()) {
            if (this.dailyFinancingTO instanceof TransferObject)
                ((TransferObject) this.dailyFinancingTO).validate();
            if (this.tradingHoursTO instanceof TransferObject)
                ((TransferObject) this.tradingHoursTO).validate();
            return true;
        }
        return false;
    }

    // Mirrors readFields field for field and applies the same version-29 floor, so an old-protocol
    // stream is rejected on write as well as on read.
    @Override public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int protocolVersion = out.getProtocolVersion();
        if (protocolVersion < 29)
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", protocolVersion));
        out.writeString(this.currency);
        out.writeMessage(this.dailyFinancingTO);
        out.writeLong(this.maxTradeSize);
        out.writeLong(this.minIncrement);
        out.writeLong(this.minTradeSize);
        out.writeMessage(this.tradingHoursTO);
        out.writeString(this.type);
        out.writeLong(this.visualPrecision);
    }



    // Folds a delta from subtractInto into this instance. Each long adds its delta: a maxTradeSize
    // of 100 plus a delta of 25 gives 125, the newer object's value. Strings and nested objects go
    // through the TradingUtils helpers, with the delta's value passed first. Casting source throws
    // ClassCastException if it is another subtype.
    @Override public void applyDiff(BaseTransferObject source) {
        InstrumentDetailsTO obj = (InstrumentDetailsTO) source;
        this.currency = TradingUtils.firstNonNull(obj.currency, this.currency);
        this.dailyFinancingTO = (InstrumentDailyFinancingTO) TradingUtils.mergeChanged(obj.dailyFinancingTO, this.dailyFinancingTO);
        this.maxTradeSize += obj.maxTradeSize;
        this.minIncrement += obj.minIncrement;
        this.minTradeSize += obj.minTradeSize;
        this.tradingHoursTO = (InstrumentTradingHoursTO) TradingUtils.mergeChanged(obj.tradingHoursTO, this.tradingHoursTO);
        this.type = TradingUtils.firstNonNull(obj.type, this.type);
        this.visualPrecision += obj.visualPrecision;
    }

    // DecimalFormatter2.appendDecimal receives the next field's label as its third argument, so no
    // separate append of that label follows each call.
    @Override public String toString() {
        StringBuilder result = StringBuilders.create("InstrumentDetailsTO(super=");
        result.append(super.toString());
        result.append(", type=");
        result.append(type);
        result.append(", currency=");
        result.append(currency);
        result.append(", minTradeSize=");
        DecimalFormatter2.appendDecimal(minTradeSize, result, ", maxTradeSize=");
        DecimalFormatter2.appendDecimal(maxTradeSize, result, ", minIncrement=");
        DecimalFormatter2.appendDecimal(minIncrement, result, ", visualPrecision=");
        DecimalFormatter2.appendDecimal(visualPrecision, result, ", tradingHoursTO=");
        result.append(tradingHoursTO);
        result.append(", dailyFinancingTO=");
        result.append(dailyFinancingTO);
        result.append(")");
        return result.toString();
    }





    // Writes into result_ the difference between this instance and base_. Each long becomes this
    // minus base, so minTradeSize 10 against a base of 4 gives 6. Strings use getIfChanged and
    // nested objects use getChangeBetween, with the base value first. A null base turns every
    // field into a plain copy of this one.
    @SuppressWarnings({"PointlessBooleanExpression", "ConstantConditions"})
    @Override public void subtractInto(TransferObject base_, TransferObject result_) {
        // The base class fields are diffed before this class's own fields, and both arguments are
        // then cast unchecked, so another subtype throws ClassCastException.
        super.subtractInto(base_, result_);
        InstrumentDetailsTO result = (InstrumentDetailsTO) result_;
        InstrumentDetailsTO base = (InstrumentDetailsTO) base_;
        result.currency = base != null ? TradingUtils.getIfChanged(base.currency, this.currency) : this.currency;
        result.dailyFinancingTO = base != null ? (InstrumentDailyFinancingTO) TradingUtils.getChangeBetween(base.dailyFinancingTO, this.dailyFinancingTO) : this.dailyFinancingTO;
        result.maxTradeSize = base != null ? this.maxTradeSize - base.maxTradeSize : this.maxTradeSize;
        result.minIncrement = base != null ? this.minIncrement - base.minIncrement : this.minIncrement;
        result.minTradeSize = base != null ? this.minTradeSize - base.minTradeSize : this.minTradeSize;
        result.tradingHoursTO = base != null ? (InstrumentTradingHoursTO) TradingUtils.getChangeBetween(base.tradingHoursTO, this.tradingHoursTO) : this.tradingHoursTO;
        result.type = base != null ? TradingUtils.getIfChanged(base.type, this.type) : this.type;
        result.visualPrecision = base != null ? this.visualPrecision - base.visualPrecision : this.visualPrecision;
    }
}
