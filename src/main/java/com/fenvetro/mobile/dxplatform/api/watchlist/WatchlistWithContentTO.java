/*
 * Pairs a WatchlistTO with a StringListTO of content and serves as the shared payload of several
 * watchlist messages, which use its EMPTY instance as their default. At protocol version 8 or
 * higher it serializes content first and watchlist second, and reads them back in that same order.
 * The delta methods treat the two fields separately: subtractInto diffs each one, copy reuses
 * that, and applyDiff merges each one.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class WatchlistWithContentTO extends BaseTransferObject {
	
	/**
	 * Static field initializers run before the static block below, so EMPTY already exists when it
	 * is validated. Other classes use this one instance as a default, so changing its fields
	 * affects all of them.
	 */
	public static final WatchlistWithContentTO EMPTY = new WatchlistWithContentTO();

	/**
	 * Both fields default to their types' EMPTY instances instead of null.
	 */
	public WatchlistTO watchlist = WatchlistTO.EMPTY;
	public StringListTO content = StringListTO.EMPTY;

	static {
		EMPTY.validate();
	}

	public WatchlistWithContentTO() {
	}

	/**
	 * Stores both arguments as given; neither is checked for null.
	 */
	public WatchlistWithContentTO(WatchlistTO watchlist, StringListTO content) {
		this.watchlist = watchlist;
		this.content = content;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WatchlistWithContentTO)) return false;
		final WatchlistWithContentTO other = (WatchlistWithContentTO) o;
		if (!other.canEqual((Object) this)) return false;
		if (!super.equals(o)) return false;
		final Object this$watchlist = this.watchlist;
		final Object other$watchlist = other.watchlist;
		// Each field is compared null-aware: a null field equals only another null field.
		if (this$watchlist == null ? other$watchlist != null : !this$watchlist.equals(other$watchlist)) return false;
		final Object this$content = this.content;
		final Object other$content = other.content;
		if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
		return true;
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistWithContentTO;
	}

	@Override
	public void readFields(TransferInput i) throws IOException {
		super.readFields(i);
		int fieldMap = i.getProtocolVersion();
		// Below version 8 neither field is read.
		if (fieldMap < 8) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + fieldMap);
		// The read order, content then watchlist, must match writeFields; swapping one side alone
		// would feed each object into the wrong cast.
		content = (StringListTO) i.readObject();
		watchlist = (WatchlistTO) i.readObject();
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		// Worked hash with validated true and both fields null: 60, then 60*59 = 3540, then
		// 3540*59 = 208860.
		result = result * PRIME + (validated ? 1 : 0);
		final Object $watchlist = this.watchlist;
		result = result * PRIME + ($watchlist == null ? 0 : $watchlist.hashCode());
		final Object $content = this.content;
		result = result * PRIME + ($content == null ? 0 : $content.hashCode());
		return result;
	}

	@Override
	public TransferObject copy(TransferObject source) {
		checkState();
		WatchlistWithContentTO copy = new WatchlistWithContentTO();
		this.subtractInto(source, copy);
		return copy;
	}

	@Override
	public boolean validate() {
		if (super.validate()) {
			// Both nested objects are validated only after the base passes; null fields fail
			// instanceof and are skipped.
			if (content instanceof TransferObject) content.validate();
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
		// Content is written before watchlist, the order readFields expects.
		o.writeMessage(content);
		o.writeMessage(watchlist);
	}

	@Override
	public void applyDiff(BaseTransferObject bto) {
		// bto must be a WatchlistWithContentTO or this cast throws.
		WatchlistWithContentTO t = (WatchlistWithContentTO) bto;
		// Each field is merged on its own, so content and watchlist can change independently in
		// one diff.
		content = (StringListTO) TradingUtils.mergeChanged(t.content, this.content);
		watchlist = (WatchlistTO) TradingUtils.mergeChanged(t.watchlist, this.watchlist);
	}

	@Override
	public String toString() {
		return "WatchlistWithContentTO(super=" + super.toString() + ", watchlist=" + this.watchlist + ", content=" + this.content + ")";
	}

	@Override
	public void subtractInto(final TransferObject oldO, final TransferObject target) {
		super.subtractInto(oldO, target);
		WatchlistWithContentTO t = (WatchlistWithContentTO) target;
		WatchlistWithContentTO o = (WatchlistWithContentTO) oldO;
		// The null check on oldO is repeated for each field. With no older object both fields pass
		// through whole; otherwise each gets its own change.
		t.content = o != null ? ((StringListTO) TradingUtils.getChangeBetween(o.content, this.content)) : this.content;
		t.watchlist = o != null ? ((WatchlistTO) TradingUtils.getChangeBetween(o.watchlist, this.watchlist)) : this.watchlist;
	}

}
