/*
 * Carries a trade history query and can be sent as a change from an earlier request. subtractInto,
 * used by copy, turns the times into differences from a base, and applyDiff adds such differences
 * back. readFields and writeFields move the three fields in one fixed order and refuse old
 * protocol versions. equals and hashCode cover the base state and all three fields.
 */
package com.fenvetro.mobile.dxplatform.api.trade;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Trade history query with a time range and an order id; it is only valid from protocol version
 * 18.
 */
public class TradeHistoryRequest extends BaseTransferObject {
	/** time from which to get trades in history */
	public long timeFrom;
	/** time to which to get trades in history */
	public long timeTo;
	/** id of the order whose trades to request */
	public String orderId = "";
	
	static {
		// Validates a throwaway instance once when the class loads.
		new TradeHistoryRequest().validate();
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof TradeHistoryRequest)) return false;
		final TradeHistoryRequest other = (TradeHistoryRequest) o;
		// canEqual lets a subclass that overrides it refuse equality with a plain
		// TradeHistoryRequest, which keeps equals symmetric.
		if (!other.canEqual((Object) this)) return false;
		if (!super.equals(o)) return false;
		if (timeFrom != other.timeFrom) return false;
		if (timeTo != other.timeTo) return false;
		if (orderId == null ? other.orderId != null : !orderId.equals(other.orderId)) return false;
		return true;
	}
	
	protected boolean canEqual(Object other) {
		return other instanceof TradeHistoryRequest;
	}
	
	@Override
	public int hashCode() {
		// Each long is folded into an int by XOR of its high and low halves; for timeFrom = 2^32
		// that gives 1. The validated flag is mixed in first.
		int PRIME = 59;
		int result = 1;
		result = result * PRIME + (validated ? 1 : 0);
		result = result * PRIME + (int) (timeFrom ^ timeFrom >>> 32);
		result = result * PRIME + (int) (timeTo ^ timeTo >>> 32);
		final Object $orderId = orderId;
		result = result * PRIME + ($orderId == null ? 0 : $orderId.hashCode());
		return result;
	}
	
	public TradeHistoryRequest() {}
	
	@Override
	public TransferObject copy(TransferObject base) {
		// checkState runs before anything is built; with a null base the copy holds the full
		// values, otherwise the differences.
		checkState();
		TradeHistoryRequest ret = new TradeHistoryRequest();
		subtractInto(base, ret);
		return ret;
	}
	
	@Override
	public void applyDiff(BaseTransferObject other) {
		TradeHistoryRequest from = (TradeHistoryRequest) other;
		// The incoming orderId wins unless firstNonNull falls back; the times are summed as
		// deltas.
		orderId = TradingUtils.firstNonNull(from.orderId, orderId);
		// For example a stored timeFrom of 600 plus an incoming delta of 300 gives 900, undoing
		// the subtraction.
		timeFrom += from.timeFrom;
		timeTo += from.timeTo;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = StringBuilders.create("TradeHistoryRequest(super=");
		builder.append(super.toString());
		builder.append(", timeFrom=");
		builder.append(timeFrom);
		builder.append(", timeTo=");
		builder.append(timeTo);
		builder.append(", orderId=");
		return StringUtils.concat(builder, orderId, ")");
	}
	
	@Override
	public void subtractInto(TransferObject base, TransferObject ret) {
		super.subtractInto(base, ret);
		TradeHistoryRequest ret_ = (TradeHistoryRequest) ret;
		TradeHistoryRequest base_ = (TradeHistoryRequest) base;
		// Without a base the orderId is copied as is; with one, getIfChanged picks the value.
		ret_.orderId = base_ != null ? TradingUtils.getIfChanged(base_.orderId, orderId) : orderId;
		// Times are stored as differences from the base when one is given, for example timeTo 900
		// against base 600 gives 300.
		ret_.timeFrom = base_ != null ? timeFrom - base_.timeFrom : timeFrom;
		ret_.timeTo = base_ != null ? timeTo - base_.timeTo : timeTo;
	}
	
	@Override
	public void readFields(TransferInput in_) throws IOException {
		// The base class reads its part before the version check, so for an old version those
		// bytes are already consumed when the exception is thrown.
		super.readFields(in_);
		int ver = in_.getProtocolVersion();
		// Versions below 18 are rejected before any field is read.
		if (ver < 18) throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
		// The read order is orderId, timeFrom, timeTo and must match writeFields.
		orderId = in_.readString();
		timeFrom = in_.readLong();
		timeTo = in_.readLong();
	}
	
	@Override
	public void writeFields(MessageWriter out_) throws IOException {
		// The base fields are written before the check, so for an old version nothing of this
		// class follows them.
		super.writeFields(out_);
		int ver = out_.getProtocolVersion();
		// The write path applies the same version 18 threshold to the value from getBytesWritten.
		if (ver < 18) throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
		out_.writeString(orderId);
		out_.writeLong(timeFrom);
		out_.writeLong(timeTo);
	}
}
