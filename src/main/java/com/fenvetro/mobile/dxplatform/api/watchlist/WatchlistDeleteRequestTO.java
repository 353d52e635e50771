/*
 * Wraps the WatchlistTO naming the watchlist to delete and implements the BaseTransferObject
 * contract for it: equality and hashing, a string form, diffing with copy and subtractInto,
 * rebuilding with applyDiff, cascading validation, and encoding gated on protocol version 8 or
 * higher. subtractInto and applyDiff are paired: the first reduces the watchlist to a change
 * against a baseline, and the second merges such a change back onto the baseline.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class WatchlistDeleteRequestTO extends BaseTransferObject {
    /**
     * Starts as the shared WatchlistTO.EMPTY, so default requests share one object until the field
     * is replaced.
     */
    public WatchlistTO watchlist = WatchlistTO.EMPTY;

    static {
        // Class-load validation of a default instance, which reaches WatchlistTO.EMPTY when the
        // base check passes.
        new WatchlistDeleteRequestTO().validate();
    }

    public WatchlistDeleteRequestTO(WatchlistTO watchlist) {
        this.watchlist = watchlist;
    }

    public WatchlistDeleteRequestTO() {}

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WatchlistDeleteRequestTO)) {
            return false;
        }
        WatchlistDeleteRequestTO other = (WatchlistDeleteRequestTO) o;
        if (!super.equals(o)) {
            return false;
        }
        return watchlist == null ? other.watchlist == null : watchlist.equals(other.watchlist);
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        // The validated flag takes part in the hash, so validating an instance changes its hash
        // code; a validated request with a null watchlist hashes to 3540.
        return result * 59 + (watchlist == null ? 0 : watchlist.hashCode());
    }

    @Override
    public String toString() {
        return StringBuilders.create("WatchlistDeleteRequestTO(super=").append(super.toString()).append(", watchlistTO=").append(watchlist)
                .append(")").toString();
    }

    @Override
    public TransferObject copy(TransferObject from) {
        // checkComplete guards the copy; the result is this object expressed as a diff against
        // from, or a plain reference copy of the field when from is null.
        checkComplete();
        WatchlistDeleteRequestTO res = new WatchlistDeleteRequestTO();
        subtractInto(from, res);
        return res;
    }

    @Override
    public void subtractInto(TransferObject from, TransferObject into) {
        super.subtractInto(from, into);
        WatchlistDeleteRequestTO _into = (WatchlistDeleteRequestTO) into;
        WatchlistDeleteRequestTO _from = (WatchlistDeleteRequestTO) from;

        // A null baseline keeps the same WatchlistTO reference rather than a copy of it.
        _into.watchlist = _from != null ? (WatchlistTO) TradingUtils.getChangeBetween(_from.watchlist, watchlist) : watchlist;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Skips null without a separate null check, and is reached only if the base validation
            // returned true.
            if (watchlist instanceof TransferObject) {
                watchlist.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter w) throws IOException {
        super.writeFields(w);
        int version = w.getProtocolVersion();
        // Rejects protocol versions below 8 with InvalidObjectException after the base fields have
        // been written.
        if (version < 8) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        w.writeMessage(watchlist);
    }

    @Override
    public void readFields(TransferInput r) throws IOException {
        super.readFields(r);
        int version = r.getProtocolVersion();
        if (version < 8) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        // Reads the object written by writeFields; a stream holding a different type here raises
        // ClassCastException.
        watchlist = (WatchlistTO) r.readObject();
    }

    @Override
    public void applyDiff(BaseTransferObject orig) {
        // Rebuilds the full watchlist from orig and the received change using
        // TradingUtils.mergeChanged; orig has to be a WatchlistDeleteRequestTO.
        watchlist = (WatchlistTO) TradingUtils.mergeChanged(((WatchlistDeleteRequestTO) orig).watchlist, watchlist);
    }
}
