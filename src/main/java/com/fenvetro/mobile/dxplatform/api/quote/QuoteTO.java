/*
 * Carries one quote for an instrument: prices, volumes, timestamps, three direction markers and a
 * map of price changes per statistics period. It moves over the wire and as deltas. writeFields
 * and readFields handle the fields in one fixed alphabetical order, with midPrice and priceChanges
 * only from protocol version 20 and spread only from 21, so the two methods must change together.
 * subtractInto builds a delta in which each numeric field is this minus the other quote and each
 * object field comes from TradingUtils.getChangeBetween. applyDiff adds such a delta back, so
 * copy(base) followed by base.applyDiff(copy) restores every numeric field. equals, hashCode and
 * toString cover every field plus the base-class state.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.api.util.DecimalMapTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DecimalFormatter2;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class QuoteTO extends BaseTransferObject {

    /**
     * A single shared instance, built and validated once in the static block below; because every
     * caller reaches the same object, a change to its public fields shows through every reference.
     */
    public static final QuoteTO DEFAULT;

    /**
     * Starts as InstrumentTO.DEFAULT rather than null, though equals, hashCode and subtractInto
     * still accept null here.
     */
    public InstrumentTO instrument;
    /**
     * Prices, volumes and changes are raw longs; subtractInto subtracts them, applyDiff adds them
     * and toString renders them through DecimalFormatter2.appendDecimal.
     */
    public long bid;
    public long ask;
    public long last; // last price
    /**
     * Each direction starts as QuoteDirection.NONE; deltas treat it as a whole value handed to
     * TradingUtils, never as arithmetic.
     */
    public QuoteDirection bidDirection;
    public QuoteDirection askDirection;
    public QuoteDirection lastDirection;
    public long bidVolume;
    public long askVolume;
    public long lastVolume;
    public long percentChange;
    public long netChange;
    /**
     * On the wire only from protocol version 21, as the last value; a stream below 21 leaves
     * whatever this field already held.
     */
    public long spread;
    /**
     * Timestamps are subtracted and added like prices in subtractInto and applyDiff, but toString
     * prints them as plain numbers.
     */
    public long bidTimestamp;
    public long askTimestamp;
    public long lastTimestamp;
    public long dailyHigh;
    public long dailyLow;
    public long dayVolume;
    public long dayTurnover;
    public long highLimitPrice;
    public long lowLimitPrice;
    public long settlementPrice;
    public long openPrice;
    public long closePrice;
    public long dayClosePrice;
    /**
     * On the wire only from protocol version 20, placed between lowLimitPrice and netChange.
     */
    public long midPrice;
    /**
     * Keyed by StatisticsPeriodEnum and on the wire only from protocol version 20; each
     * constructor call creates its own map, but subtractInto with a null base hands the same map
     * reference to the target.
     */
    public DecimalMapTO<StatisticsPeriodEnum> priceChanges;

    /**
     * Gives every object field a non-null default; all numeric fields stay 0.
     */
    public QuoteTO() {
        super();
        this.instrument = InstrumentTO.DEFAULT;
        this.bidDirection = QuoteDirection.NONE;
        this.askDirection = QuoteDirection.NONE;
        this.lastDirection = QuoteDirection.NONE;
        this.priceChanges = new DecimalMapTO<>(10);
    }

    static {
        // Built during class initialization, so DEFAULT is constructed and validated before other
        // classes can read it.
        DEFAULT = new QuoteTO();
        DEFAULT.validate();
    }

    /**
     * Compares the base-class state and then every field; null matches only null, and the order of
     * the checks affects only how soon a mismatch returns.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof QuoteTO))
            return false;
        var other = (QuoteTO) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to refuse plain QuoteTO instances.
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        final Object this$instrument = this.instrument;
        final Object other$instrument = other.instrument;
        if (this$instrument == null ? other$instrument != null : !this$instrument.equals(other$instrument))
            return false;
        if (this.bid != other.bid)
            return false;
        if (this.ask != other.ask)
            return false;
        if (this.last != other.last)
            return false;
        final Object this$bidDirection = this.bidDirection;
        final Object other$bidDirection = other.bidDirection;
        if (this$bidDirection == null ? other$bidDirection != null : !this$bidDirection.equals(other$bidDirection))
            return false;
        final Object this$askDirection = this.askDirection;
        final Object other$askDirection = other.askDirection;
        if (this$askDirection == null ? other$askDirection != null : !this$askDirection.equals(other$askDirection))
            return false;
        final Object this$lastDirection = this.lastDirection;
        final Object other$lastDirection = other.lastDirection;
        if (this$lastDirection == null ? other$lastDirection != null : !this$lastDirection.equals(other$lastDirection))
            return false;
        if (this.bidVolume != other.bidVolume)
            return false;
        if (this.askVolume != other.askVolume)
            return false;
        if (this.lastVolume != other.lastVolume)
            return false;
        if (this.percentChange != other.percentChange)
            return false;
        if (this.netChange != other.netChange)
            return false;
        if (this.spread != other.spread)
            return false;
        if (this.bidTimestamp != other.bidTimestamp)
            return false;
        if (this.askTimestamp != other.askTimestamp)
            return false;
        if (this.lastTimestamp != other.lastTimestamp)
            return false;
        if (this.dailyHigh != other.dailyHigh)
            return false;
        if (this.dailyLow != other.dailyLow)
            return false;
        if (this.dayVolume != other.dayVolume)
            return false;
        if (this.dayTurnover != other.dayTurnover)
            return false;
        if (this.highLimitPrice != other.highLimitPrice)
            return false;
        if (this.lowLimitPrice != other.lowLimitPrice)
            return false;
        if (this.settlementPrice != other.settlementPrice)
            return false;
        if (this.openPrice != other.openPrice)
            return false;
        if (this.closePrice != other.closePrice)
            return false;
        if (this.dayClosePrice != other.dayClosePrice)
            return false;
        if (this.midPrice != other.midPrice)
            return false;
        final Object this$priceChanges = this.priceChanges;
        final Object other$priceChanges = other.priceChanges;
        return this$priceChanges == null ? other$priceChanges == null : this$priceChanges.equals(other$priceChanges);
    }

    /**
     * A subclass can override this to return false for plain QuoteTO instances, and equals checks
     * it from the other object's side.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof QuoteTO;
    }

    /**
     * Must read in exactly the order writeFields writes; a single mismatch makes every later read
     * come from the wrong position.
     */
    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The version comes from the input, not from this object, so the fields read depend on the
        // stream.
        int version = in.getProtocolVersion();
        this.ask = in.readLong();
        this.askDirection = (QuoteDirection) in.readObject();
        this.askTimestamp = in.readLong();
        this.askVolume = in.readLong();
        this.bid = in.readLong();
        this.bidDirection = (QuoteDirection) in.readObject();
        this.bidTimestamp = in.readLong();
        this.bidVolume = in.readLong();
        this.closePrice = in.readLong();
        this.dailyHigh = in.readLong();
        this.dailyLow = in.readLong();
        this.dayClosePrice = in.readLong();
        this.dayTurnover = in.readLong();
        this.dayVolume = in.readLong();
        this.highLimitPrice = in.readLong();
        this.instrument = (InstrumentTO) in.readObject();
        this.last = in.readLong();
        this.lastDirection = (QuoteDirection) in.readObject();
        this.lastTimestamp = in.readLong();
        this.lastVolume = in.readLong();
        this.lowLimitPrice = in.readLong();
        // At version 19 or lower, midPrice and priceChanges are absent and keep their prior
        // values: 0 and the constructor's map on a fresh instance.
        if (version >= 20)
            this.midPrice = in.readLong();
        this.netChange = in.readLong();
        this.openPrice = in.readLong();
        this.percentChange = in.readLong();
        if (version >= 20)
            this.priceChanges = (DecimalMapTO<StatisticsPeriodEnum>) in.readObject();
        this.settlementPrice = in.readLong();
        // This early return acts as the version gate for spread; at version 20, for example,
        // everything through settlementPrice is read and spread is left unchanged.
        if (version < 21)
            return;
        this.spread = in.readLong();
    }

    /**
     * Starts from the base-class validated flag, then multiplies the running total by 59 before
     * adding each field. Each long adds its high and low 32-bit halves XORed together, so 1L and
     * 1L << 32 both add 1.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        // A fresh total is 59 or 60, depending on the validated flag.
        var result = PRIME + (this.validated ? 1 : 0);
        final Object $instrument = this.instrument;
        result = result * PRIME + ($instrument == null ? 0 : $instrument.hashCode());
        final long $bid = this.bid;
        result = result * PRIME + (int) ($bid ^ $bid >>> 32);
        final long $ask = this.ask;
        result = result * PRIME + (int) ($ask ^ $ask >>> 32);
        final long $last = this.last;
        result = result * PRIME + (int) ($last ^ $last >>> 32);
        final BaseEnum $bidDirection = this.bidDirection;
        // Directions add their ordinal field rather than hashCode, and add 0 when null.
        result = result * PRIME + ($bidDirection == null ? 0 : $bidDirection.ordinal);
        final BaseEnum $askDirection = this.askDirection;
        result = result * PRIME + ($askDirection == null ? 0 : $askDirection.ordinal);
        final BaseEnum $lastDirection = this.lastDirection;
        result = result * PRIME + ($lastDirection == null ? 0 : $lastDirection.ordinal);
        final long $bidVolume = this.bidVolume;
        result = result * PRIME + (int) ($bidVolume ^ $bidVolume >>> 32);
        final long $askVolume = this.askVolume;
        result = result * PRIME + (int) ($askVolume ^ $askVolume >>> 32);
        final long $lastVolume = this.lastVolume;
        result = result * PRIME + (int) ($lastVolume ^ $lastVolume >>> 32);
        final long $percentChange = this.percentChange;
        result = result * PRIME + (int) ($percentChange ^ $percentChange >>> 32);
        final long $netChange = this.netChange;
        result = result * PRIME + (int) ($netChange ^ $netChange >>> 32);
        final long $spread = this.spread;
        result = result * PRIME + (int) ($spread ^ $spread >>> 32);
        final long $bidTimestamp = this.bidTimestamp;
        result = result * PRIME + (int) ($bidTimestamp ^ $bidTimestamp >>> 32);
        final long $askTimestamp = this.askTimestamp;
        result = result * PRIME + (int) ($askTimestamp ^ $askTimestamp >>> 32);
        final long $lastTimestamp = this.lastTimestamp;
        result = result * PRIME + (int) ($lastTimestamp ^ $lastTimestamp >>> 32);
        final long $dailyHigh = this.dailyHigh;
        result = result * PRIME + (int) ($dailyHigh ^ $dailyHigh >>> 32);
        final long $dailyLow = this.dailyLow;
        result = result * PRIME + (int) ($dailyLow ^ $dailyLow >>> 32);
        final long $dayVolume = this.dayVolume;
        result = result * PRIME + (int) ($dayVolume ^ $dayVolume >>> 32);
        final long $dayTurnover = this.dayTurnover;
        result = result * PRIME + (int) ($dayTurnover ^ $dayTurnover >>> 32);
        final long $highLimitPrice = this.highLimitPrice;
        result = result * PRIME + (int) ($highLimitPrice ^ $highLimitPrice >>> 32);
        final long $lowLimitPrice = this.lowLimitPrice;
        result = result * PRIME + (int) ($lowLimitPrice ^ $lowLimitPrice >>> 32);
        final long $settlementPrice = this.settlementPrice;
        result = result * PRIME + (int) ($settlementPrice ^ $settlementPrice >>> 32);
        final long $openPrice = this.openPrice;
        result = result * PRIME + (int) ($openPrice ^ $openPrice >>> 32);
        final long $closePrice = this.closePrice;
        result = result * PRIME + (int) ($closePrice ^ $closePrice >>> 32);
        final long $dayClosePrice = this.dayClosePrice;
        result = result * PRIME + (int) ($dayClosePrice ^ $dayClosePrice >>> 32);
        final long $midPrice = this.midPrice;
        result = result * PRIME + (int) ($midPrice ^ $midPrice >>> 32);
        final Object $priceChanges = this.priceChanges;
        result = result * PRIME + ($priceChanges == null ? 0 : $priceChanges.hashCode());
        return result;
    }

    /**
     * Returns a new QuoteTO holding this quote measured against other; checkState runs before the
     * new object is built. With other null every field is copied, and with other's bid at 100 and
     * this bid at 105 the result holds bid 5.
     */
    @Override
    public TransferObject copy(TransferObject other) {
        checkState();
        QuoteTO into = new QuoteTO();
        subtractInto(other, into);
        return into;
    }

    /**
     * Returns false at once when the base check fails, leaving nested objects alone. Otherwise it
     * validates each nested field that is a TransferObject and returns true, whatever those nested
     * calls return.
     */
    @Override
    public boolean validate() {
        if (!super.validate()) return false;
        if (this.askDirection instanceof TransferObject) ((TransferObject) this.askDirection).validate();
        if (this.bidDirection instanceof TransferObject) ((TransferObject) this.bidDirection).validate();
        if (this.instrument instanceof TransferObject) ((TransferObject) this.instrument).validate();
        if (this.lastDirection instanceof TransferObject) ((TransferObject) this.lastDirection).validate();
        if (this.priceChanges instanceof TransferObject) ((TransferObject) this.priceChanges).validate();
        return true;
    }

    /**
     * Uses the same fixed order readFields expects, gating midPrice and priceChanges on version 20
     * and spread on 21; a new field needs a matching gate on both sides.
     */
    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int version = out.getProtocolVersion();
        out.writeLong(this.ask);
        out.writeMessage(this.askDirection);
        out.writeLong(this.askTimestamp);
        out.writeLong(this.askVolume);
        out.writeLong(this.bid);
        out.writeMessage(this.bidDirection);
        out.writeLong(this.bidTimestamp);
        out.writeLong(this.bidVolume);
        out.writeLong(this.closePrice);
        out.writeLong(this.dailyHigh);
        out.writeLong(this.dailyLow);
        out.writeLong(this.dayClosePrice);
        out.writeLong(this.dayTurnover);
        out.writeLong(this.dayVolume);
        out.writeLong(this.highLimitPrice);
        out.writeMessage(this.instrument);
        out.writeLong(this.last);
        out.writeMessage(this.lastDirection);
        out.writeLong(this.lastTimestamp);
        out.writeLong(this.lastVolume);
        out.writeLong(this.lowLimitPrice);
        if (version >= 20)
            out.writeLong(this.midPrice);
        out.writeLong(this.netChange);
        out.writeLong(this.openPrice);
        out.writeLong(this.percentChange);
        if (version >= 20)
            out.writeMessage(this.priceChanges);
        out.writeLong(this.settlementPrice);
        if (version >= 21)
            out.writeLong(this.spread);
    }

    /**
     * Applies a delta made by subtractInto. Each numeric field grows by the delta's value, and
     * each object field is replaced by TradingUtils.mergeChanged, which gets the delta's value
     * first and the current value second. For example, bid 100 plus a delta bid of 5 gives 105;
     * long addition wraps on overflow, and because subtraction wraps the same way, the round trip
     * still restores the value.
     */
    @Override
    public void applyDiff(BaseTransferObject o) {
        // Any delta that is not a QuoteTO makes this cast throw ClassCastException.
        QuoteTO to = (QuoteTO) o;
        this.ask += to.ask;
        this.askDirection = (QuoteDirection) TradingUtils.mergeChanged(to.askDirection, this.askDirection);
        this.askTimestamp += to.askTimestamp;
        this.askVolume += to.askVolume;
        this.bid += to.bid;
        this.bidDirection = (QuoteDirection) TradingUtils.mergeChanged(to.bidDirection, this.bidDirection);
        this.bidTimestamp += to.bidTimestamp;
        this.bidVolume += to.bidVolume;
        this.closePrice += to.closePrice;
        this.dailyHigh += to.dailyHigh;
        this.dailyLow += to.dailyLow;
        this.dayClosePrice += to.dayClosePrice;
        this.dayTurnover += to.dayTurnover;
        this.dayVolume += to.dayVolume;
        this.highLimitPrice += to.highLimitPrice;
        this.instrument = (InstrumentTO) TradingUtils.mergeChanged(to.instrument, this.instrument);
        this.last += to.last;
        this.lastDirection = (QuoteDirection) TradingUtils.mergeChanged(to.lastDirection, this.lastDirection);
        this.lastTimestamp += to.lastTimestamp;
        this.lastVolume += to.lastVolume;
        this.lowLimitPrice += to.lowLimitPrice;
        this.midPrice += to.midPrice;
        this.netChange += to.netChange;
        this.openPrice += to.openPrice;
        this.percentChange += to.percentChange;
        this.priceChanges = (DecimalMapTO<StatisticsPeriodEnum>) TradingUtils.mergeChanged(to.priceChanges, this.priceChanges);
        this.settlementPrice += to.settlementPrice;
        this.spread += to.spread;
    }

    /**
     * Each appendDecimal call takes one numeric field plus, as its third argument, the label of
     * the following field, so moving a field means moving its label too. Timestamps and directions
     * go in through plain append.
     */
    @Override
    public String toString() {
        final StringBuilder sb = StringBuilders.create("QuoteTO(super=").append(super.toString()).append(", instrument=").append(this.instrument);
        sb.append(", bid=");
        DecimalFormatter2.appendDecimal(this.bid, sb, ", ask=");
        DecimalFormatter2.appendDecimal(this.ask, sb, ", last=");
        DecimalFormatter2.appendDecimal(this.last, sb, ", bidDirection=");
        sb.append(this.bidDirection);
        sb.append(", askDirection=").append(this.askDirection);
        sb.append(", lastDirection=").append(this.lastDirection);
        sb.append(", bidVolume=");
        DecimalFormatter2.appendDecimal(this.bidVolume, sb, ", askVolume=");
        DecimalFormatter2.appendDecimal(this.askVolume, sb, ", lastVolume=");
        DecimalFormatter2.appendDecimal(this.lastVolume, sb, ", percentChange=");
        DecimalFormatter2.appendDecimal(this.percentChange, sb, ", netChange=");
        DecimalFormatter2.appendDecimal(this.netChange, sb, ", spread=");
        DecimalFormatter2.appendDecimal(this.spread, sb, ", bidTimestamp=");
        sb.append(this.bidTimestamp);
        sb.append(", askTimestamp=").append(this.askTimestamp);
        sb.append(", lastTimestamp=").append(this.lastTimestamp);
        sb.append(", dailyHigh=");
        DecimalFormatter2.appendDecimal(this.dailyHigh, sb, ", dailyLow=");
        DecimalFormatter2.appendDecimal(this.dailyLow, sb, ", dayVolume=");
        DecimalFormatter2.appendDecimal(this.dayVolume, sb, ", dayTurnover=");
        DecimalFormatter2.appendDecimal(this.dayTurnover, sb, ", highLimitPrice=");
        DecimalFormatter2.appendDecimal(this.highLimitPrice, sb, ", lowLimitPrice=");
        DecimalFormatter2.appendDecimal(this.lowLimitPrice, sb, ", settlementPrice=");
        DecimalFormatter2.appendDecimal(this.settlementPrice, sb, ", openPrice=");
        DecimalFormatter2.appendDecimal(this.openPrice, sb, ", closePrice=");
        DecimalFormatter2.appendDecimal(this.closePrice, sb, ", dayClosePrice=");
        DecimalFormatter2.appendDecimal(this.dayClosePrice, sb, ", midPrice=");
        DecimalFormatter2.appendDecimal(this.midPrice, sb, ", priceChanges=");
        return sb.append(this.priceChanges).append(")").toString();
    }

    /**
     * Fills into with this quote measured against other after the base class handles its own
     * state. Numeric fields become this minus other, for example askVolume 300 against 250 gives
     * 50. Object fields come from TradingUtils.getChangeBetween, with other's value first. into
     * must be a QuoteTO, and other a QuoteTO or null, or the casts throw.
     */
    @Override
    public void subtractInto(TransferObject other, TransferObject into) {
        super.subtractInto(other, into);
        var into1 = (QuoteTO) into;
        var from = (QuoteTO) other;

        // When from is null, every value is copied as is, and object fields end up shared by
        // reference between this and into.
        into1.ask = from != null ? this.ask - from.ask : this.ask;
        into1.askDirection = from != null ? (QuoteDirection) TradingUtils.getChangeBetween(from.askDirection, this.askDirection) : this.askDirection;
        into1.askTimestamp = from != null ? this.askTimestamp - from.askTimestamp : this.askTimestamp;
        into1.askVolume = from != null ? this.askVolume - from.askVolume : this.askVolume;
        into1.bid = from != null ? this.bid - from.bid : this.bid;
        into1.bidDirection = from != null ? (QuoteDirection) TradingUtils.getChangeBetween(from.bidDirection, this.bidDirection) : this.bidDirection;
        into1.bidTimestamp = from != null ? this.bidTimestamp - from.bidTimestamp : this.bidTimestamp;
        into1.bidVolume = from != null ? this.bidVolume - from.bidVolume : this.bidVolume;
        into1.closePrice = from != null ? this.closePrice - from.closePrice : this.closePrice;
        into1.dailyHigh = from != null ? this.dailyHigh - from.dailyHigh : this.dailyHigh;
        into1.dailyLow = from != null ? this.dailyLow - from.dailyLow : this.dailyLow;
        into1.dayClosePrice = from != null ? this.dayClosePrice - from.dayClosePrice : this.dayClosePrice;
        into1.dayTurnover = from != null ? this.dayTurnover - from.dayTurnover : this.dayTurnover;
        into1.dayVolume = from != null ? this.dayVolume - from.dayVolume : this.dayVolume;
        into1.highLimitPrice = from != null ? this.highLimitPrice - from.highLimitPrice : this.highLimitPrice;
        into1.instrument = from != null ? (InstrumentTO) TradingUtils.getChangeBetween(from.instrument, this.instrument) : this.instrument;
        into1.last = from != null ? this.last - from.last : this.last;
        into1.lastDirection = from != null ? (QuoteDirection) TradingUtils.getChangeBetween(from.lastDirection, this.lastDirection) : this.lastDirection;
        into1.lastTimestamp = from != null ? this.lastTimestamp - from.lastTimestamp : this.lastTimestamp;
        into1.lastVolume = from != null ? this.lastVolume - from.lastVolume : this.lastVolume;
        into1.lowLimitPrice = from != null ? this.lowLimitPrice - from.lowLimitPrice : this.lowLimitPrice;
        into1.midPrice = from != null ? this.midPrice - from.midPrice : this.midPrice;
        into1.netChange = from != null ? this.netChange - from.netChange : this.netChange;
        into1.openPrice = from != null ? this.openPrice - from.openPrice : this.openPrice;
        into1.percentChange = from != null ? this.percentChange - from.percentChange : this.percentChange;
        into1.priceChanges = from != null ? (DecimalMapTO<StatisticsPeriodEnum>) TradingUtils.getChangeBetween(from.priceChanges, this.priceChanges) : this.priceChanges;
        into1.settlementPrice = from != null ? this.settlementPrice - from.settlementPrice : this.settlementPrice;
        into1.spread = from != null ? this.spread - from.spread : this.spread;
    }

}
