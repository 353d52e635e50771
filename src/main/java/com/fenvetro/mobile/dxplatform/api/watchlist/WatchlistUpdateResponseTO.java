/*
 * Carries the ErrorTO result of a watchlist update and moves it over the wire with the same rules
 * as its request: base fields first, then a protocol version of at least 8, then the single error
 * object. The delta methods work on that one field: subtractInto diffs it, copy reuses that diff,
 * and applyDiff merges it back.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class WatchlistUpdateResponseTO extends BaseTransferObject {
	
	/**
	 * Defaults to ErrorTO.EMPTY. No constructor sets it, so it only changes through direct
	 * assignment, readFields, applyDiff or subtractInto.
	 */
	public ErrorTO error = ErrorTO.EMPTY;

	static {
		// Validates a default instance at class load; an exception here surfaces as a failure to
		// initialize the class.
		new WatchlistUpdateResponseTO().validate();
	}

	public WatchlistUpdateResponseTO() {
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WatchlistUpdateResponseTO)) return false;
		final WatchlistUpdateResponseTO other = (WatchlistUpdateResponseTO) o;
		if (!other.canEqual((Object) this)) return false;
		if (!super.equals(o)) return false;
		// Equality rests on the base state plus the error object; a null error equals only another
		// null error.
		final Object this$watchlistResponse = this.error;
		final Object other$watchlistResponse = other.error;
		if (this$watchlistResponse == null ? other$watchlistResponse != null : !this$watchlistResponse.equals(other$watchlistResponse))
			return false;
		return true;
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistUpdateResponseTO;
	}

	@Override
	public void readFields(TransferInput i) throws IOException {
		super.readFields(i);
		int fieldMap = i.getProtocolVersion();
		// Below version 8 the read throws InvalidObjectException after the base fields are
		// consumed but before error is replaced.
		if (fieldMap < 8) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + fieldMap);
		error = (ErrorTO) i.readObject();
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		// With validated false and a null error the hash is 1*59+0 = 59, then 59*59+0 = 3481.
		result = result * PRIME + (validated ? 1 : 0);
		final Object $watchlistResponse = this.error;
		result = result * PRIME + ($watchlistResponse == null ? 0 : $watchlistResponse.hashCode());
		return result;
	}

	@Override
	public TransferObject copy(TransferObject source) {
		checkState();
		WatchlistUpdateResponseTO copy = new WatchlistUpdateResponseTO();
		// The new instance is filled by subtractInto, so a null source gives it this error
		// reference unchanged.
		this.subtractInto(source, copy);
		return copy;
	}

	@Override
	public boolean validate() {
		if (super.validate()) {
			if (error instanceof TransferObject) error.validate();
			return true;
		}
		return false;
	}

	@Override
	public void writeFields(MessageWriter o) throws IOException {
		super.writeFields(o);
		int fieldMap = o.getProtocolVersion();
		if (fieldMap < 8) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + fieldMap);
		o.writeMessage(error);
	}

	@Override
	public void applyDiff(BaseTransferObject bto) {
		// bto must be a WatchlistUpdateResponseTO or the cast fails; the merged result of its
		// error and this error replaces the field.
		error = (ErrorTO) TradingUtils.mergeChanged(((WatchlistUpdateResponseTO) bto).error, this.error);
	}

	@Override
	public String toString() {
		return "WatchlistUpdateResponseTO(super=" + super.toString() + ", errorTO=" + this.error + ")";
	}

	@Override
	public void subtractInto(final TransferObject oldO, final TransferObject target) {
		super.subtractInto(oldO, target);
		WatchlistUpdateResponseTO t = (WatchlistUpdateResponseTO) target;
		WatchlistUpdateResponseTO o = (WatchlistUpdateResponseTO) oldO;
		// No older object means the target takes the whole error; otherwise it takes the change
		// between old and current.
		t.error = o != null ? ((ErrorTO) TradingUtils.getChangeBetween(o.error, this.error)) : this.error;
	}
	
}
