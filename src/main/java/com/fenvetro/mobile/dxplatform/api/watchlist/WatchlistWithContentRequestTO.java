/*
 * Wraps a single WatchlistTO as the body of a request for a watchlist together with its content.
 * Serialization writes the base fields, checks that the protocol version is at least 8, and then
 * writes the watchlist; reading mirrors these steps in the same order. Diffing, copying and
 * merging all go through this one field, and equals and hashCode pair it with the base state.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class WatchlistWithContentRequestTO extends BaseTransferObject {
	
	/**
	 * Defaults to WatchlistTO.EMPTY; the one-argument constructor stores its argument as given,
	 * null included.
	 */
	public WatchlistTO watchlist = WatchlistTO.EMPTY;

	static {
		// Validates a default instance once at class load, so a throwing validate stops class
		// initialization.
		new WatchlistWithContentRequestTO().validate();
	}

	public WatchlistWithContentRequestTO() {
	}

	public WatchlistWithContentRequestTO(WatchlistTO watchlist) {
		this.watchlist = watchlist;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WatchlistWithContentRequestTO)) return false;
		final WatchlistWithContentRequestTO other = (WatchlistWithContentRequestTO) o;
		// Short-circuits: base equality runs only when the other object's canEqual accepts this
		// one.
		if (!other.canEqual(this) || !super.equals(o)) return false;
		final Object this$watchlistTO = this.watchlist;
		final Object other$watchlistTO = other.watchlist;
		if (this$watchlistTO == null ? other$watchlistTO != null : !this$watchlistTO.equals(other$watchlistTO))
			return false;
		return true;
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistWithContentRequestTO;
	}

	@Override
	public void readFields(TransferInput i) throws IOException {
		super.readFields(i);
		int fieldMap = i.getProtocolVersion();
		// Fails with InvalidObjectException for versions below 8, after the base read and before
		// watchlist is assigned.
		if (fieldMap < 8) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + fieldMap);
		watchlist = (WatchlistTO) i.readObject();
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + (validated ? 1 : 0);
		final Object $watchlistTO = this.watchlist;
		// The hash mixes the validated flag and the watchlist hash; with validated true and a null
		// watchlist it is 60 and then 3540.
		result = result * PRIME + ($watchlistTO == null ? 0 : $watchlistTO.hashCode());
		return result;
	}

	@Override
	public TransferObject copy(TransferObject source) {
		checkState();
		WatchlistWithContentRequestTO copy = new WatchlistWithContentRequestTO();
		// The copy's watchlist comes from subtractInto: the same reference when source is null,
		// otherwise the change from source.
		this.subtractInto(source, copy);
		return copy;
	}

	@Override
	public boolean validate() {
		if (super.validate()) {
			// The watchlist is validated only when the base passes and the field is non-null; the
			// return value ignores the nested result.
			if (watchlist instanceof TransferObject) watchlist.validate();
			return true;
		}
		return false;
	}

	@Override
	public void writeFields(MessageWriter o) throws IOException {
		super.writeFields(o);
		int fieldMap = o.getProtocolVersion();
		if (fieldMap < 8) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + fieldMap);
		o.writeMessage(watchlist);
	}

	@Override
	public void applyDiff(BaseTransferObject bto) {
		// Casting bto throws ClassCastException unless it is a WatchlistWithContentRequestTO;
		// mergeChanged's result becomes the new watchlist.
		watchlist = (WatchlistTO) TradingUtils.mergeChanged(((WatchlistWithContentRequestTO) bto).watchlist, this.watchlist);
	}

	@Override
	public String toString() {
		return "WatchlistWithContentRequestTO(super=" + super.toString() + ", watchlistTO=" + this.watchlist + ")";
	}

	@Override
	public void subtractInto(final TransferObject oldO, final TransferObject target) {
		super.subtractInto(oldO, target);
		WatchlistWithContentRequestTO t = (WatchlistWithContentRequestTO) target;
		WatchlistWithContentRequestTO o = (WatchlistWithContentRequestTO) oldO;
		// Without an older object the target gets the full watchlist; with one, it gets only the
		// change.
		t.watchlist = o != null ? ((WatchlistTO) TradingUtils.getChangeBetween(o.watchlist, this.watchlist)) : this.watchlist;
	}
	
}
