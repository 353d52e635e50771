/*
 * Carries one WatchlistWithContentTO as the payload of a watchlist update request. writeFields and
 * readFields first hand off to the base class, then refuse protocol versions below 8, then write
 * or read the single nested object. subtractInto builds a delta against an older request, copy
 * builds a new instance from that delta, and applyDiff folds a delta back into this object.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class WatchlistUpdateRequestTO extends BaseTransferObject {
	
	/**
	 * Starts as the shared WatchlistWithContentTO.EMPTY instance instead of null, so a default
	 * request already has a payload; the one-argument constructor stores whatever it is given,
	 * null included.
	 */
	public WatchlistWithContentTO watchlistWithContent = WatchlistWithContentTO.EMPTY;

	static {
		// Runs once when the class loads; if validating a default instance throws, class
		// initialization fails at that point.
		new WatchlistUpdateRequestTO().validate();
	}

	public WatchlistUpdateRequestTO() {
	}

	public WatchlistUpdateRequestTO(WatchlistWithContentTO watchlistWithContent) {
		this.watchlistWithContent = watchlistWithContent;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WatchlistUpdateRequestTO)) return false;
		final WatchlistUpdateRequestTO other = (WatchlistUpdateRequestTO) o;
		// Asking the other object's canEqual keeps equality symmetric if a subclass narrows it.
		if (!other.canEqual((Object) this)) return false;
		if (!super.equals(o)) return false;
		final Object this$watchlistWithContent = this.watchlistWithContent;
		final Object other$watchlistWithContent = other.watchlistWithContent;
		if (this$watchlistWithContent == null ? other$watchlistWithContent != null : !this$watchlistWithContent.equals(other$watchlistWithContent))
			return false;
		return true;
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistUpdateRequestTO;
	}

	@Override
	public void readFields(TransferInput i) throws IOException {
		super.readFields(i);
		int fieldMap = i.getProtocolVersion();
		// The protocol version must be at least 8, or reading stops before any
		// field of this class is touched.
		if (fieldMap < 8) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + fieldMap);
		watchlistWithContent = (WatchlistWithContentTO) i.readObject();
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		// The validated flag feeds the hash. With validated true and a null payload: 1*59+1 = 60,
		// then 60*59+0 = 3540.
		result = result * PRIME + (validated ? 1 : 0);
		final Object $watchlistWithContent = this.watchlistWithContent;
		result = result * PRIME + ($watchlistWithContent == null ? 0 : $watchlistWithContent.hashCode());
		return result;
	}

	@Override
	public TransferObject copy(TransferObject source) {
		checkState();
		WatchlistUpdateRequestTO copy = new WatchlistUpdateRequestTO();
		// With a null source the copy shares this payload reference; otherwise it holds only the
		// change between source and this.
		this.subtractInto(source, copy);
		return copy;
	}

	@Override
	public boolean validate() {
		if (super.validate()) {
			// The payload is validated only after the base passes, and instanceof also skips a
			// null payload. The method still returns true whatever the nested call reports.
			if (watchlistWithContent instanceof TransferObject) watchlistWithContent.validate();
			return true;
		}
		return false;
	}

	@Override
	public void writeFields(MessageWriter o) throws IOException {
		super.writeFields(o);
		int fieldMap = o.getProtocolVersion();
		if (fieldMap < 8) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + fieldMap);
		o.writeMessage(watchlistWithContent);
	}

	@Override
	public void applyDiff(BaseTransferObject bto) {
		// bto must be a WatchlistUpdateRequestTO or the cast throws ClassCastException; the result
		// of mergeChanged on its payload and this payload replaces the field.
		watchlistWithContent = (WatchlistWithContentTO) TradingUtils.mergeChanged(((WatchlistUpdateRequestTO) bto).watchlistWithContent, this.watchlistWithContent);
	}

	@Override
	public String toString() {
		return "WatchlistUpdateRequestTO(super=" + super.toString() + ", watchlistWithContentTO=" + this.watchlistWithContent + ")";
	}

	@Override
	public void subtractInto(final TransferObject oldO, final TransferObject target) {
		super.subtractInto(oldO, target);
		WatchlistUpdateRequestTO t = (WatchlistUpdateRequestTO) target;
		WatchlistUpdateRequestTO o = (WatchlistUpdateRequestTO) oldO;
		// With no older object the target keeps the full payload; with one, it gets
		// getChangeBetween(old payload, current payload).
		t.watchlistWithContent = o != null ? ((WatchlistWithContentTO) TradingUtils.getChangeBetween(o.watchlistWithContent, this.watchlistWithContent)) : this.watchlistWithContent;
	}

}
