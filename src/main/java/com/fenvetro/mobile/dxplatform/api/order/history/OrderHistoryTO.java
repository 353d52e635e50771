/*
 * Holds one order-history record as a transfer object and carries it across the wire and between
 * snapshots. readFields and writeFields move the fields in one fixed order, gated by the protocol
 * version. subtractInto builds a per-field difference against a base record, copy wraps it to
 * produce a new instance, and applyDiff adds such a difference back onto a record. equals and
 * hashCode cover every field, including the deprecated commission, and validate walks the nested
 * transfer objects. Fields are public and mutable, so callers own any sharing of the referenced
 * objects between instances.
 */
package com.fenvetro.mobile.dxplatform.api.order.history;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyValueTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;
import app.core.DecimalFormatter2;

/**
 * Every reference field starts at a shared DEFAULT, EMPTY or UNDEFINED value rather than null, so
 * a new instance can be written before any field is set.
 */
public class OrderHistoryTO extends BaseTransferObject {
    public String orderId = "";
    public int orderChainId;
    public int executionKeyId;
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT;
    public InstrumentTO instrument = InstrumentTO.DEFAULT;
    public OrderHistoryStatusEnum status = OrderHistoryStatusEnum.UNDEFINED;
    public OrderTypeEnum type = OrderTypeEnum.UNDEFINED;
    public OrderExpirationEnum timeInForce = OrderExpirationEnum.UNDEFINED;
    /**
     * This and the other quantity and price longs below are raw numbers; toString prints them
     * through DecimalFormatter2, while lastStatusChange and expireAt are printed as plain longs.
     */
    public long quantityInLots;

    public long quantity;

    public long filledQuantity;

    public long price;

    public long fillPrice;

    public long triggerPrice;

    public long takeProfitPrice;

    public long stopLossPrice;

    public long lastStatusChange;
    public long expireAt;
    public ErrorTO rejectReason = ErrorTO.EMPTY;

    /**
     * The raw ListTO cast lets the untyped shared EMPTY list serve as the default; on read, a
     * stream older than protocol version 37 leaves whatever value is already here.
     */
    public ListTO<CurrencyValueTO> commissions = (ListTO)ListTO.EMPTY;
    /**
     * Still written at every supported protocol version, compared in equals, hashed and diffed
     * like the other longs, so removing it changes the wire format and the equality rules.
     */
    @Deprecated
    public long commission;

    static {
        // Runs validate over the default field values once, when the class is initialized.
        new OrderHistoryTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof test below also rejects null, so other is never null after the cast.
        if (o == this) return true;
        if (!(o instanceof OrderHistoryTO)) return false;
        final OrderHistoryTO other = (OrderHistoryTO) o;
        Objects.requireNonNull(other);
        // Base-class state is compared before any field here, so it can reject a match first.
        if (!super.equals(o)) return false;
        final Object this$id = this.orderId;
        final Object other$id = other.orderId;
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        if (this.orderChainId != other.orderChainId) return false;
        if (this.executionKeyId != other.executionKeyId) return false;
        final Object this$accountKey = this.accountKey;
        final Object other$accountKey = other.accountKey;
        if (this$accountKey == null ? other$accountKey != null : !this$accountKey.equals(other$accountKey))
            return false;
        final Object this$instrument = this.instrument;
        final Object other$instrument = other.instrument;
        if (this$instrument == null ? other$instrument != null : !this$instrument.equals(other$instrument))
            return false;
        final Object this$status = this.status;
        final Object other$status = other.status;
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$type = this.type;
        final Object other$type = other.type;
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        final Object this$timeInForce = this.timeInForce;
        final Object other$timeInForce = other.timeInForce;
        if (this$timeInForce == null ? other$timeInForce != null : !this$timeInForce.equals(other$timeInForce))
            return false;
        if (this.quantityInLots != other.quantityInLots) return false;
        if (this.quantity != other.quantity) return false;
        if (this.filledQuantity != other.filledQuantity) return false;
        if (this.price != other.price) return false;
        if (this.fillPrice != other.fillPrice) return false;
        if (this.triggerPrice != other.triggerPrice) return false;
        if (this.takeProfitPrice != other.takeProfitPrice) return false;
        if (this.stopLossPrice != other.stopLossPrice) return false;
        if (this.lastStatusChange != other.lastStatusChange) return false;
        if (this.expireAt != other.expireAt) return false;
        final Object this$reject = this.rejectReason;
        final Object other$reject = other.rejectReason;
        if (this$reject == null ? other$reject != null : !this$reject.equals(other$reject)) return false;
        final Object this$commissions = this.commissions;
        final Object other$commissions = other.commissions;
        if (this$commissions == null ? other$commissions != null : !this$commissions.equals(other$commissions))
            return false;
        if (this.commission != other.commission) return false;
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        final int v = in.getProtocolVersion();
        // readFields and writeFields must gate on the same versions: both refuse anything below 18
        // and both touch commissions only from 37, or the stream falls out of step.
        if (v < 18) throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", v));

        // Fields are read in exactly the order writeFields writes them; reordering either method
        // alone misreads every later field.
        accountKey = (AccountKeyTO)in.readObject();
        commission = in.readLong();
        // commissions are part of the stream only from protocol version 37
        if (v >= 37) {
            // From 18 to 36 commissions is not in the stream and keeps its current value, which is
            // ListTO.EMPTY on a new instance.
            commissions = (ListTO)in.readObject();
        }
        executionKeyId = in.readInt();
        expireAt = in.readLong();
        fillPrice = in.readLong();
        filledQuantity = in.readLong();
        orderId = in.readString();
        instrument = (InstrumentTO)in.readObject();
        lastStatusChange = in.readLong();
        orderChainId = in.readInt();
        price = in.readLong();
        quantity = in.readLong();
        quantityInLots = in.readLong();
        rejectReason = (ErrorTO)in.readObject();
        status = (OrderHistoryStatusEnum)in.readObject();
        stopLossPrice = in.readLong();
        takeProfitPrice = in.readLong();
        timeInForce = (OrderExpirationEnum)in.readObject();
        triggerPrice = in.readLong();
        type = (OrderTypeEnum)in.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // The seed is 59 or 60 depending on the validated flag, so the same field values hash
        // differently before and after validation; each later step multiplies by 59 and int
        // overflow simply wraps.
        int result = PRIME + (validated ? 1 : 0);
        final Object $id = this.orderId;
        result = result * PRIME + ($id == null ? 0 : $id.hashCode());
        result = result * PRIME + this.orderChainId;
        result = result * PRIME + this.executionKeyId;
        final Object $accountKey = this.accountKey;
        result = result * PRIME + ($accountKey == null ? 0 : $accountKey.hashCode());
        final Object $instrument = this.instrument;
        result = result * PRIME + ($instrument == null ? 0 : $instrument.hashCode());
        final BaseEnum $status = this.status;
        // Enum fields contribute their ordinal rather than hashCode, and a null enum contributes
        // 0.
        result = result * PRIME + ($status == null ? 0 : $status.ordinal);
        final BaseEnum $type = this.type;
        result = result * PRIME + ($type == null ? 0 : $type.ordinal);
        final BaseEnum $timeInForce = this.timeInForce;
        result = result * PRIME + ($timeInForce == null ? 0 : $timeInForce.ordinal);
        final long $quantityInLots = quantityInLots;
        // Each long folds its high 32 bits into its low 32 bits before the int cast: 1L<<32 gives
        // high word 1 XOR low word 0, that is 1, while 5 gives 5.
        result = result * PRIME + (int) ($quantityInLots ^ ($quantityInLots >>> 32));
        final long $quantity = quantity;
        result = result * PRIME + (int) ($quantity ^ ($quantity >>> 32));
        final long $filledQuantity = filledQuantity;
        result = result * PRIME + (int) ($filledQuantity ^ ($filledQuantity >>> 32));
        final long $price = price;
        result = result * PRIME + (int) ($price ^ ($price >>> 32));
        final long $fillPrice = fillPrice;
        result = result * PRIME + (int) ($fillPrice ^ ($fillPrice >>> 32));
        final long $triggerPrice = triggerPrice;
        result = result * PRIME + (int) ($triggerPrice ^ ($triggerPrice >>> 32));
        final long $takeProfitPrice = takeProfitPrice;
        result = result * PRIME + (int) ($takeProfitPrice ^ ($takeProfitPrice >>> 32));
        final long $stopLossPrice = stopLossPrice;
        result = result * PRIME + (int) ($stopLossPrice ^ ($stopLossPrice >>> 32));
        final long $lastStatusChange = lastStatusChange;
        result = result * PRIME + (int) ($lastStatusChange ^ ($lastStatusChange >>> 32));
        final long $expireAt = expireAt;
        result = result * PRIME + (int) ($expireAt ^ ($expireAt >>> 32));
        final Object $reject = this.rejectReason;
        result = result * PRIME + ($reject == null ? 0 : $reject.hashCode());
        final Object $commissions = this.commissions;
        result = result * PRIME + ($commissions == null ? 0 : $commissions.hashCode());
        final long $commission = commission;
        result = result * PRIME + (int) ($commission ^ ($commission >>> 32));
        return result;
    }

    @Override
    public TransferObject copy(TransferObject src) {
        // The result is a fresh instance filled by subtractInto with this record as the current
        // value and src as the base: with src null every field is carried over as is, otherwise
        // each long holds this minus src, so price 105 against a base of 100 gives 5.
        checkState();
        OrderHistoryTO dst = new OrderHistoryTO();
        subtractInto(src, dst);
        return dst;
    }

    @Override
    public boolean validate() {
        // A false from the base class returns at once, so the nested objects are checked only
        // after it passes.
        if (!super.validate()) return false;
        {
            AccountKeyTO _accountKey = accountKey;
            // instanceof is false for null, so a null field is skipped rather than dereferenced;
            // the nested validate results are ignored, and the method returns true whenever the
            // base class passes.
            if (_accountKey instanceof TransferObject) _accountKey.validate();
        }
        {
            ListTO<CurrencyValueTO> _commissions = commissions;
            if (_commissions instanceof TransferObject) _commissions.validate();
        }
        {
            InstrumentTO _instrument = instrument;
            if (_instrument instanceof TransferObject) _instrument.validate();
        }
        {
            ErrorTO _reject = rejectReason;
            if (_reject instanceof TransferObject) _reject.validate();
        }
        {
            // status, timeInForce and type are held as BaseTransferObject here because the enum
            // types are transfer objects themselves and get the same nested check.
            BaseTransferObject _status = status;
            if (_status instanceof TransferObject) _status.validate();
        }
        {
            BaseTransferObject _timeInForce = timeInForce;
            if (_timeInForce instanceof TransferObject) _timeInForce.validate();
        }
        {
            BaseTransferObject _type = type;
            if (_type instanceof TransferObject) _type.validate();
        }
        return true;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        // Must mirror readFields field for field, including the same two version checks.
        int v = out.getProtocolVersion();
        if (v < 18) throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", v));
        out.writeMessage(accountKey);
        // The deprecated single commission is written at every version from 18 up, ahead of the
        // version-gated commissions list.
        out.writeLong(commission);
        if (v >= 37) {
            out.writeMessage(commissions);
        }
        out.writeInt(executionKeyId);
        out.writeLong(expireAt);
        out.writeLong(fillPrice);
        out.writeLong(filledQuantity);
        out.writeString(orderId);
        out.writeMessage(instrument);
        out.writeLong(lastStatusChange);
        out.writeInt(orderChainId);
        out.writeLong(price);
        out.writeLong(quantity);
        out.writeLong(quantityInLots);
        out.writeMessage(rejectReason);
        out.writeMessage(status);
        out.writeLong(stopLossPrice);
        out.writeLong(takeProfitPrice);
        out.writeMessage(timeInForce);
        out.writeLong(triggerPrice);
        out.writeMessage(type);
    }

    @Override
    public void applyDiff(BaseTransferObject base) {
        // The cast throws ClassCastException if base is another transfer type, and a null base
        // fails at the first field access.
        final OrderHistoryTO other = (OrderHistoryTO) base;
        accountKey = (AccountKeyTO)(TradingUtils.mergeChanged(other.accountKey, accountKey));
        // Numeric fields are restored by addition, the inverse of the subtraction in subtractInto:
        // a base price of 100 plus a diff of 5 gives 105. Because Java int and long arithmetic
        // wraps, that round trip holds even when the subtraction overflowed.
        commission += other.commission;
        // Reference fields are merged through TradingUtils.mergeChanged, passing the other
        // record's value first and this record's value second.
        commissions = (ListTO)(TradingUtils.mergeChanged(other.commissions, commissions));
        executionKeyId = executionKeyId + other.executionKeyId;
        expireAt = expireAt + other.expireAt;
        fillPrice = fillPrice + other.fillPrice;
        filledQuantity = filledQuantity + other.filledQuantity;
        // orderId is not a number, so it goes through TradingUtils.firstNonNull with the other
        // record's value first, instead of being summed.
        orderId = TradingUtils.firstNonNull(other.orderId, orderId);
        instrument = (InstrumentTO)(TradingUtils.mergeChanged(other.instrument, instrument));
        lastStatusChange = lastStatusChange + other.lastStatusChange;
        orderChainId = orderChainId + other.orderChainId;
        price = price + other.price;
        quantity = quantity + other.quantity;
        quantityInLots = quantityInLots + other.quantityInLots;
        rejectReason = (ErrorTO)(TradingUtils.mergeChanged(other.rejectReason, rejectReason));
        status = (OrderHistoryStatusEnum)(TradingUtils.mergeChanged(other.status, status));
        stopLossPrice = stopLossPrice + other.stopLossPrice;
        takeProfitPrice = takeProfitPrice + other.takeProfitPrice;
        timeInForce = (OrderExpirationEnum)(TradingUtils.mergeChanged(other.timeInForce, timeInForce));
        triggerPrice = triggerPrice + other.triggerPrice;
        type = (OrderTypeEnum)(TradingUtils.mergeChanged(other.type, type));
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, with orderId labelled id.
        StringBuilder builder = StringBuilders.create("OrderHistoryTO(super=");
        builder.append(super.toString());
        builder.append(", id=").append(orderId);
        builder.append(", orderChainId=").append(orderChainId);
        builder.append(", executionKeyId=").append(executionKeyId);
        builder.append(", accountKey=").append(accountKey);
        builder.append(", instrument=").append(instrument);
        builder.append(", status=").append(status);
        builder.append(", type=").append(type);
        builder.append(", timeInForce=").append(timeInForce);
        // Only the label is appended here; the value follows in the first appendDecimal call
        // below.
        builder.append(", quantityInLots=");
        // each call appends the value, then the label of the next field
        DecimalFormatter2.appendDecimal(quantityInLots, builder, ", quantity=");
        DecimalFormatter2.appendDecimal(quantity, builder, ", filledQuantity=");
        DecimalFormatter2.appendDecimal(filledQuantity, builder, ", price=");
        DecimalFormatter2.appendDecimal(price, builder, ", fillPrice=");
        DecimalFormatter2.appendDecimal(fillPrice, builder, ", triggerPrice=");
        DecimalFormatter2.appendDecimal(triggerPrice, builder, ", takeProfitPrice=");
        DecimalFormatter2.appendDecimal(takeProfitPrice, builder, ", stopLossPrice=");
        DecimalFormatter2.appendDecimal(stopLossPrice, builder, ", lastStatusChange=");
        // lastStatusChange and expireAt skip the decimal formatter and print as raw longs.
        builder.append(lastStatusChange);
        builder.append(", expireAt="); builder.append(expireAt);
        builder.append(", rejectReason=").append(rejectReason);
        builder.append(", commissions="); builder.append(commissions);
        // commission is printed through Decimal.format, not DecimalFormatter2 like the other
        // amounts.
        builder.append(", commission="); builder.append(Decimal.format(commission));
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject diff) {
        // base is the earlier snapshot and this is the current one; diff receives the result and
        // must be an OrderHistoryTO, or the cast below throws.
        super.subtractInto(base, diff);
        OrderHistoryTO dst = (OrderHistoryTO) diff;
        OrderHistoryTO src = (OrderHistoryTO) base;
        // With base null the diff takes this record's field values directly, so reference fields
        // point at the same objects; otherwise reference fields go through
        // TradingUtils.getChangeBetween with the base value first.
        dst.accountKey = (AccountKeyTO)(src != null ? TradingUtils.getChangeBetween(src.accountKey, accountKey) : accountKey);
        // Each long becomes current minus base: a quantity of 10 over a base of 4 gives 6, and
        // applyDiff on that base adds 6 back to restore 10.
        dst.commission = src != null ? commission - src.commission : commission;
        dst.commissions = (ListTO)(src != null ? TradingUtils.getChangeBetween(src.commissions, commissions) : commissions);
        dst.executionKeyId = src != null ? executionKeyId - src.executionKeyId : executionKeyId;
        dst.expireAt = src != null ? expireAt - src.expireAt : expireAt;
        dst.fillPrice = src != null ? fillPrice - src.fillPrice : fillPrice;
        dst.filledQuantity = src != null ? filledQuantity - src.filledQuantity : filledQuantity;
        // orderId uses TradingUtils.getIfChanged rather than subtraction, with the base value
        // first.
        dst.orderId = src != null ? TradingUtils.getIfChanged(src.orderId, orderId) : orderId;
        dst.instrument = (InstrumentTO)(src != null ? TradingUtils.getChangeBetween(src.instrument, instrument) : instrument);
        dst.lastStatusChange = src != null ? lastStatusChange - src.lastStatusChange : lastStatusChange;
        // int fields follow the same subtract-then-add rule as the longs, so orderChainId and
        // executionKeyId are diffed numerically too.
        dst.orderChainId = src != null ? orderChainId - src.orderChainId : orderChainId;
        dst.price = src != null ? price - src.price : price;
        dst.quantity = src != null ? quantity - src.quantity : quantity;
        dst.quantityInLots = src != null ? quantityInLots - src.quantityInLots : quantityInLots;
        dst.rejectReason = (ErrorTO)(src != null ? TradingUtils.getChangeBetween(src.rejectReason, rejectReason) : rejectReason);
        dst.status = (OrderHistoryStatusEnum)(src != null ? TradingUtils.getChangeBetween(src.status, status) : status);
        dst.stopLossPrice = src != null ? stopLossPrice - src.stopLossPrice : stopLossPrice;
        dst.takeProfitPrice = src != null ? takeProfitPrice - src.takeProfitPrice : takeProfitPrice;
        dst.timeInForce = (OrderExpirationEnum)(src != null ? TradingUtils.getChangeBetween(src.timeInForce, timeInForce) : timeInForce);
        dst.triggerPrice = src != null ? triggerPrice - src.triggerPrice : triggerPrice;
        // Every field written here has a matching line in applyDiff; a new field needs both, or it
        // is lost on a diff round trip.
        dst.type = (OrderTypeEnum)(src != null ? TradingUtils.getChangeBetween(src.type, type) : type);
    }
}
