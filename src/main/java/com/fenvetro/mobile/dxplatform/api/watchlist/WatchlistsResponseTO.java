/*
 * Returns a WatchlistsTO as the answer to a watchlists request. Writing and reading both handle
 * the base fields, then require protocol version 8 or higher, then handle the single nested
 * object. subtractInto, copy and applyDiff produce and apply deltas of that object between
 * snapshots.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class WatchlistsResponseTO extends BaseTransferObject {
	
	/**
	 * Defaults to WatchlistsTO.DEFAULT rather than an EMPTY constant; no constructor takes a
	 * value.
	 */
	public WatchlistsTO watchlists = WatchlistsTO.DEFAULT;

	static {
		// Forces validation of a default instance when the class loads; an exception aborts
		// initialization.
		new WatchlistsResponseTO().validate();
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WatchlistsResponseTO)) return false;
		final WatchlistsResponseTO other = (WatchlistsResponseTO) o;
		if (!other.canEqual((Object) this)) return false;
		if (!super.equals(o)) return false;
		final Object this$watchList = this.watchlists;
		final Object other$watchList = other.watchlists;
		// Null-aware comparison: a null watchlists equals only another null.
		if (this$watchList == null ? other$watchList != null : !this$watchList.equals(other$watchList)) return false;
		return true;
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistsResponseTO;
	}

	@Override
	public void readFields(TransferInput i) throws IOException {
		super.readFields(i);
		int fieldMap = i.getProtocolVersion();
		if (fieldMap < 8) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + fieldMap);
		// The cast throws ClassCastException if the stream holds another type; this read is
		// skipped for versions below 8.
		watchlists = (WatchlistsTO) i.readObject();
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		result = result * PRIME + (validated ? 1 : 0);
		final Object $watchList = this.watchlists;
		// With validated true and a null field the result is 60, then 3540.
		result = result * PRIME + ($watchList == null ? 0 : $watchList.hashCode());
		return result;
	}

	@Override
	public TransferObject copy(TransferObject source) {
		checkState();
		WatchlistsResponseTO copy = new WatchlistsResponseTO();
		// A null source gives the copy this same watchlists reference; otherwise the copy holds
		// only the change.
		this.subtractInto(source, copy);
		return copy;
	}

	@Override
	public boolean validate() {
		if (super.validate()) {
			// Nested validation runs only after the base passes and only for a non-null field;
			// true is returned regardless of its outcome.
			if (watchlists instanceof TransferObject) watchlists.validate();
			return true;
		}
		return false;
	}

	@Override
	public void writeFields(MessageWriter o) throws IOException {
		super.writeFields(o);
		int fieldMap = o.getProtocolVersion();
		if (fieldMap < 8) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + fieldMap);
		// The only field written, and only at version 8 or above.
		o.writeMessage(watchlists);
	}

	@Override
	public void applyDiff(BaseTransferObject bto) {
		// bto must be a WatchlistsResponseTO; mergeChanged combines its watchlists with the
		// current value and the result replaces the field.
		watchlists = (WatchlistsTO) TradingUtils.mergeChanged(((WatchlistsResponseTO) bto).watchlists, this.watchlists);
	}

	@Override
	public String toString() {
		return "WatchlistsResponseTO(super=" + super.toString() + ", watchlistsTO=" + this.watchlists + ")";
	}

	@Override
	public void subtractInto(final TransferObject oldO, final TransferObject target) {
		super.subtractInto(oldO, target);
		WatchlistsResponseTO t = (WatchlistsResponseTO) target;
		WatchlistsResponseTO o = (WatchlistsResponseTO) oldO;
		// With a null oldO the target takes the full watchlists; otherwise it takes
		// getChangeBetween(old, current).
		t.watchlists = o != null ? ((WatchlistsTO) TradingUtils.getChangeBetween(o.watchlists, this.watchlists)) : this.watchlists;
	}
	
}
