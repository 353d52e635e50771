/*
 * Carries one trade-history record over the wire and supports delta updates of it. subtractInto
 * turns the record into the change from a base record, copy builds such a change into a fresh
 * instance after checkState, and applyDiff folds a received change back in, so all three must
 * treat each field the same way. readFields and writeFields stream the nine fields in one fixed
 * order, and both refuse protocol versions below 18 with InvalidObjectException. Every field
 * starts non-null: the reference fields start on empty strings or on the DEFAULT and UNDEFINED
 * constants.
 */
package com.fenvetro.mobile.dxplatform.api.trade;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * One executed trade in the trade history; quantity and price are Decimal longs. It is only valid
 * from protocol version 18.
 */
public class TradeHistoryTO extends BaseTransferObject {
	public String tradeId = "";
	public String orderId = "";
	public AccountKeyTO accountKey = AccountKeyTO.DEFAULT;
	public String symbol = "";
	public TradeSideEnum side = TradeSideEnum.UNDEFINED;
	public PositionEffectEnum positionEffect = PositionEffectEnum.UNDEFINED;
	public long quantity;
	public long price;
	public long time;

	static {
		// Runs validate once on a default instance when the class is first loaded, so the default
		// field values go through the base check and, when that check passes, through
		// AccountKeyTO.DEFAULT's own validate.
		new TradeHistoryTO().validate();
	}

	public TradeHistoryTO() {}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof TradeHistoryTO)) return false;
		final TradeHistoryTO other = (TradeHistoryTO) o;
		// The base class's fields are compared before this class's fields; longs are compared with
		// == and references with the null-tolerant Objects.equals.
		if (!super.equals(o)) return false;
		return quantity == other.quantity && price == other.price && time == other.time
				&& Objects.equals(tradeId, other.tradeId) && Objects.equals(orderId, other.orderId)
				&& Objects.equals(accountKey, other.accountKey) && Objects.equals(symbol, other.symbol)
				&& Objects.equals(side, other.side) && Objects.equals(positionEffect, other.positionEffect);
	}

	@Override
	public int hashCode() {
		return Objects.hash(validated, tradeId, orderId, accountKey, symbol, side, positionEffect, quantity, price, time);
	}

	@Override
	public TransferObject copy(TransferObject base) {
		// With a null base every field is copied as it stands; with a base the result holds only
		// differences, e.g. a quantity of 150 here and 100 in base gives 50.
		checkState();
		TradeHistoryTO ret = new TradeHistoryTO();
		subtractInto(base, ret);
		return ret;
	}

	@Override
	public void applyDiff(BaseTransferObject other) {
		TradeHistoryTO from = (TradeHistoryTO) other;
		tradeId = TradingUtils.firstNonNull(from.tradeId, tradeId);
		orderId = TradingUtils.firstNonNull(from.orderId, orderId);
		accountKey = (AccountKeyTO) TradingUtils.mergeChanged(from.accountKey, accountKey);
		symbol = TradingUtils.firstNonNull(from.symbol, symbol);
		side = (TradeSideEnum) TradingUtils.mergeChanged(from.side, side);
		positionEffect = (PositionEffectEnum) TradingUtils.mergeChanged(from.positionEffect, positionEffect);
		// Numeric fields are plain deltas, the reverse of subtractInto: a base quantity of 100
		// plus a received 50 restores 150, and applying the same diff twice adds it twice.
		quantity += from.quantity;
		price += from.price;
		time += from.time;
	}

	@Override
	public void subtractInto(TransferObject base, TransferObject ret) {
		super.subtractInto(base, ret);
		TradeHistoryTO ret_ = (TradeHistoryTO) ret;
		TradeHistoryTO base_ = (TradeHistoryTO) base;
		// A null base means there is no earlier record, so each field goes out whole; otherwise
		// strings go through getIfChanged and objects through getChangeBetween against the base.
		ret_.tradeId = base_ != null ? TradingUtils.getIfChanged(base_.tradeId, tradeId) : tradeId;
		ret_.orderId = base_ != null ? TradingUtils.getIfChanged(base_.orderId, orderId) : orderId;
		ret_.accountKey = base_ != null ? (AccountKeyTO) TradingUtils.getChangeBetween(base_.accountKey, accountKey) : accountKey;
		ret_.symbol = base_ != null ? TradingUtils.getIfChanged(base_.symbol, symbol) : symbol;
		ret_.side = base_ != null ? (TradeSideEnum) TradingUtils.getChangeBetween(base_.side, side) : side;
		ret_.positionEffect = base_ != null ? (PositionEffectEnum) TradingUtils.getChangeBetween(base_.positionEffect, positionEffect) : positionEffect;
		ret_.quantity = base_ != null ? quantity - base_.quantity : quantity;
		ret_.price = base_ != null ? price - base_.price : price;
		ret_.time = base_ != null ? time - base_.time : time;
	}

	@Override
	public void readFields(TransferInput in_) throws IOException {
		super.readFields(in_);
		int ver = in_.getProtocolVersion();
		// The reads below must match writeFields one for one; reordering either side misreads
		// every later field.
		if (ver < 18) throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
		tradeId = in_.readString();
		orderId = in_.readString();
		accountKey = (AccountKeyTO) in_.readObject();
		symbol = in_.readString();
		side = (TradeSideEnum) in_.readObject();
		positionEffect = (PositionEffectEnum) in_.readObject();
		quantity = in_.readLong();
		price = in_.readLong();
		time = in_.readLong();
	}

	@Override
	public void writeFields(MessageWriter out_) throws IOException {
		super.writeFields(out_);
		int ver = out_.getProtocolVersion();
		if (ver < 18) throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
		out_.writeString(tradeId);
		out_.writeString(orderId);
		out_.writeMessage(accountKey);
		out_.writeString(symbol);
		out_.writeMessage(side);
		out_.writeMessage(positionEffect);
		out_.writeLong(quantity);
		out_.writeLong(price);
		out_.writeLong(time);
	}

	@Override
	public boolean validate() {
		if (super.validate()) {
			accountKey.validate();
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return StringBuilders.create("TradeHistoryTO(super=").append(super.toString()).append(", tradeId=").append(tradeId)
				.append(", orderId=").append(orderId).append(", accountKey=").append(accountKey).append(", symbol=").append(symbol)
				.append(", side=").append(side).append(", positionEffect=").append(positionEffect).append(", quantity=").append(quantity)
				.append(", price=").append(price).append(", time=").append(time).append(")").toString();
	}
}
