/*
 * Returns one WatchlistWithContentTO in reply to a watchlist-with-content request. It serializes
 * as the base fields followed by that object, and only at protocol version 8 or higher.
 * subtractInto produces a delta against an older response, copy wraps that delta in a new
 * instance, and applyDiff merges a delta into this one. Only the implicit no-argument constructor
 * exists, so the payload is set by assignment or by these methods.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class WatchlistWithContentResponseTO extends BaseTransferObject {
	
	/**
	 * Defaults to the shared WatchlistWithContentTO.EMPTY, so a new response is never missing its
	 * payload unless null is assigned or read.
	 */
	public WatchlistWithContentTO watchlistWithContent = WatchlistWithContentTO.EMPTY;

	static {
		// Static validation of a default instance at class load; any exception aborts class
		// initialization.
		new WatchlistWithContentResponseTO().validate();
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WatchlistWithContentResponseTO)) return false;
		final WatchlistWithContentResponseTO other = (WatchlistWithContentResponseTO) o;
		// Checking canEqual on the other side keeps equals symmetric across possible subclasses.
		if (!other.canEqual((Object) this)) return false;
		if (!super.equals(o)) return false;
		final Object this$watchlistWithContent = this.watchlistWithContent;
		final Object other$watchlistWithContent = other.watchlistWithContent;
		if (this$watchlistWithContent == null ? other$watchlistWithContent != null : !this$watchlistWithContent.equals(other$watchlistWithContent))
			return false;
		return true;
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistWithContentResponseTO;
	}

	@Override
	public void readFields(TransferInput i) throws IOException {
		super.readFields(i);
		int fieldMap = i.getProtocolVersion();
		// The protocol version must be 8 or more; otherwise the read stops before the field is
		// replaced.
		if (fieldMap < 8) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + fieldMap);
		// readObject's result is cast directly, so a different object type in the stream throws
		// ClassCastException, while a null is stored as null.
		watchlistWithContent = (WatchlistWithContentTO) i.readObject();
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		// Example with validated true and a null payload: 1*59+1 = 60, then 60*59+0 = 3540.
		result = result * PRIME + (validated ? 1 : 0);
		final Object $watchlistWithContent = this.watchlistWithContent;
		result = result * PRIME + ($watchlistWithContent == null ? 0 : $watchlistWithContent.hashCode());
		return result;
	}

	@Override
	public TransferObject copy(TransferObject source) {
		checkState();
		WatchlistWithContentResponseTO copy = new WatchlistWithContentResponseTO();
		// Runs checkState before building anything, then lets subtractInto decide whether the copy
		// gets the full payload or a delta.
		this.subtractInto(source, copy);
		return copy;
	}

	@Override
	public boolean validate() {
		if (super.validate()) {
			// Nested validation runs only once the base passes and the payload is non-null; its
			// result does not change the true return value.
			if (watchlistWithContent instanceof TransferObject) watchlistWithContent.validate();
			return true;
		}
		return false;
	}

	@Override
	public void writeFields(MessageWriter o) throws IOException {
		super.writeFields(o);
		int fieldMap = o.getProtocolVersion();
		// Runs only after the version check, so nothing of this class is written for versions
		// below 8.
		if (fieldMap < 8) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + fieldMap);
		o.writeMessage(watchlistWithContent);
	}

	@Override
	public void applyDiff(BaseTransferObject bto) {
		// bto has to be a WatchlistWithContentResponseTO; the merged payload from mergeChanged
		// replaces the current one.
		watchlistWithContent = (WatchlistWithContentTO) TradingUtils.mergeChanged(((WatchlistWithContentResponseTO) bto).watchlistWithContent, this.watchlistWithContent);
	}

	@Override
	public String toString() {
		return "WatchlistWithContentResponseTO(super=" + super.toString() + ", watchlistWithContentTO=" + this.watchlistWithContent + ")";
	}

	@Override
	public void subtractInto(final TransferObject oldO, final TransferObject target) {
		super.subtractInto(oldO, target);
		WatchlistWithContentResponseTO t = (WatchlistWithContentResponseTO) target;
		WatchlistWithContentResponseTO o = (WatchlistWithContentResponseTO) oldO;
		// A null oldO passes the current payload through whole; otherwise the target gets
		// getChangeBetween(old, current).
		t.watchlistWithContent = o != null ? ((WatchlistWithContentTO) TradingUtils.getChangeBetween(o.watchlistWithContent, this.watchlistWithContent)) : this.watchlistWithContent;
	}
	
}
