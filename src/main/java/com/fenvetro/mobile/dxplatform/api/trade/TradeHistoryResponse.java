/*
 * Carries the trade history result list and can be sent as a change against an earlier response.
 * copy builds a new response through subtractInto, and applyDiff merges an incoming change into
 * the held list. readFields and writeFields move the list as one object, only for protocol version
 * 18 and above. validate is overridden so the list is checked along with the base state.
 */
package com.fenvetro.mobile.dxplatform.api.trade;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.ListTextAppender;
import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Response that carries the trade history list; the list is diffed and merged as a whole.
 */
public class TradeHistoryResponse extends BaseTransferObject {
	/**
	 * Starts as the shared ListTO.EMPTY rather than null.
	 */
	public ListTO<TradeHistoryTO> result = (ListTO<TradeHistoryTO>) ListTO.EMPTY;
	
	static {
		// Runs the overridden validate once when the class loads, on an instance still holding
		// ListTO.EMPTY.
		new TradeHistoryResponse().validate();
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof TradeHistoryResponse)) return false;
		final TradeHistoryResponse other = (TradeHistoryResponse) o;
		if (!other.canEqual((Object) this)) return false;
		if (!super.equals(o)) return false;
		// Null-safe comparison of the result list.
		if (result == null ? other.result != null : !result.equals(other.result)) return false;
		return true;
	}
	
	protected boolean canEqual(Object other) {
		return other instanceof TradeHistoryResponse;
	}
	
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		result = result * PRIME + (validated ? 1 : 0);
		// The local int named result shadows the field, so the field is read through this.result.
		final Object $result = this.result;
		result = result * PRIME + ($result == null ? 0 : $result.hashCode());
		return result;
	}
	
	public TradeHistoryResponse() {}
	
	@Override
	public TransferObject copy(TransferObject base) {
		// checkState runs first; a null base gives a response holding the same list reference, and
		// a non-null base gives the change from getChangeBetween.
		checkState();
		TradeHistoryResponse ret = new TradeHistoryResponse();
		subtractInto(base, ret);
		return ret;
	}
	
	@Override
	public void applyDiff(BaseTransferObject other) {
		TradeHistoryResponse from = (TradeHistoryResponse) other;
		// mergeChanged combines the incoming list with the current one.
		result = (ListTO<TradeHistoryTO>) TradingUtils.mergeChanged(from.result, result);
	}
	
	@Override
	public String toString() {
		StringBuilder builder = StringBuilders.create("TradeHistoryResponse(super=");
		builder.append(super.toString());
		builder.append(", result=");
		return ListTextAppender.appendList(builder, result, ")");
	}
	
	@Override
	public void subtractInto(TransferObject base, TransferObject ret) {
		super.subtractInto(base, ret);
		TradeHistoryResponse ret_ = (TradeHistoryResponse) ret;
		TradeHistoryResponse base_ = (TradeHistoryResponse) base;
		// Keeps only the change between the base list and this one when a base is given.
		ret_.result = base_ != null ? (ListTO<TradeHistoryTO>) TradingUtils.getChangeBetween(base_.result, result) : result;
	}
	
	@Override
	public void readFields(TransferInput in_) throws IOException {
		super.readFields(in_);
		int ver = in_.getProtocolVersion();
		// Versions below 18 are rejected before the list is read.
		if (ver < 18) throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
		// The object read from the stream is cast to ListTO, so any other type fails with
		// ClassCastException.
		result = (ListTO) in_.readObject();
	}
	
	@Override
	public void writeFields(MessageWriter out_) throws IOException {
		// The base fields are written before the version check, so an old version fails after
		// them.
		super.writeFields(out_);
		int ver = out_.getProtocolVersion();
		if (ver < 18) throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
		// The whole list is written as one nested message through writeMessage.
		out_.writeMessage(result);
	}
	
	@Override
	public boolean validate() {
		if (super.validate()) {
			// After the base class validates, the list is validated too when it is itself a
			// TransferObject.
			if (result instanceof TransferObject) ((TransferObject) result).validate();
			return true;
		} else {
			// When the base class validation fails, the list is not validated.
			return false;
		}
	}
}
