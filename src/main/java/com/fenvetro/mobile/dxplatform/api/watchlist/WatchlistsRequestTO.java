/*
 * Asks for the list of watchlists and carries no fields of its own. Serialization only runs the
 * base step and then rejects protocol versions below 8. equals, hashCode, copy and toString all
 * rest on the base state.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.MessageWriter;
import app.core.TransferInput;
import app.core.TransferObject;

public class WatchlistsRequestTO extends BaseTransferObject {
	
	static {
		// Validates a default instance once at class load; a throw here stops class
		// initialization.
		new WatchlistsRequestTO().validate();
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof WatchlistsRequestTO)) return false;
		final WatchlistsRequestTO other = (WatchlistsRequestTO) o;
		// With no fields of its own, two requests are equal whenever canEqual accepts and the base
		// equality holds.
		if (!other.canEqual(this) || !super.equals(o)) return false;
		return true;
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistsRequestTO;
	}

	@Override
	public void readFields(TransferInput i) throws IOException {
		super.readFields(i);
		int fieldMap = i.getProtocolVersion();
		// The protocol version must be 8 or more, even with nothing after it.
		if (fieldMap < 8) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + fieldMap);
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		// Only the validated flag counts: the hash is 60 when it is true and 59 when it is false.
		result = result * PRIME + (validated ? 1 : 0);
		return result;
	}

	@Override
	public TransferObject copy(TransferObject source) {
		checkState();
		WatchlistsRequestTO copy = new WatchlistsRequestTO();
		// This class does not override subtractInto, so the base version alone fills the copy.
		this.subtractInto(source, copy);
		return copy;
	}

	@Override
	public void writeFields(MessageWriter o) throws IOException {
		super.writeFields(o);
		int fieldMap = o.getProtocolVersion();
		// Nothing follows the check; it still fails the write below protocol version 8.
		if (fieldMap < 8) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + fieldMap);
	}

	@Override
	public String toString() {
		// Shows only the base state, since there are no fields of this class to print.
		return "WatchlistsRequestTO(super=" + super.toString() + ")";
	}
	
}
