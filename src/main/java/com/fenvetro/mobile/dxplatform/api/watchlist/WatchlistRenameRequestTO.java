/*
 * Wraps the WatchlistTO sent in a rename request and gives it the BaseTransferObject behaviour
 * shared by the watchlist messages: equality and hashing, a string form, change extraction through
 * copy and subtractInto, reconstruction through applyDiff, cascading validation, and encoding for
 * protocol version 8 or later only. Whatever subtractInto turns the watchlist into must be what
 * applyDiff expects to merge back.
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

public class WatchlistRenameRequestTO extends BaseTransferObject {
    /**
     * Defaults to the shared WatchlistTO.EMPTY, which every default-built rename request
     * references until the field is replaced.
     */
    public WatchlistTO watchlist = WatchlistTO.EMPTY;

    static {
        // Validates a default instance at class load, and WatchlistTO.EMPTY with it when the base
        // check passes.
        new WatchlistRenameRequestTO().validate();
    }

    public WatchlistRenameRequestTO(WatchlistTO watchlist) {
        this.watchlist = watchlist;
    }

    public WatchlistRenameRequestTO() {}

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WatchlistRenameRequestTO)) {
            return false;
        }
        WatchlistRenameRequestTO other = (WatchlistRenameRequestTO) o;
        if (!super.equals(o)) {
            return false;
        }
        return watchlist == null ? other.watchlist == null : watchlist.equals(other.watchlist);
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        // Because validated feeds the seed, the hash changes when the request is validated;
        // validated with a null watchlist gives 3540.
        return result * 59 + (watchlist == null ? 0 : watchlist.hashCode());
    }

    @Override
    public String toString() {
        return StringBuilders.create("WatchlistRenameRequestTO(super=").append(super.toString()).append(", watchlistTO=").append(watchlist)
                .append(")").toString();
    }

    @Override
    public TransferObject copy(TransferObject from) {
        // Requires checkComplete to pass, then returns a fresh request filled by subtractInto
        // relative to from.
        checkComplete();
        WatchlistRenameRequestTO res = new WatchlistRenameRequestTO();
        subtractInto(from, res);
        return res;
    }

    @Override
    public void subtractInto(TransferObject from, TransferObject into) {
        super.subtractInto(from, into);
        WatchlistRenameRequestTO _into = (WatchlistRenameRequestTO) into;
        WatchlistRenameRequestTO _from = (WatchlistRenameRequestTO) from;

        // With a baseline the field carries only the change reported by
        // TradingUtils.getChangeBetween; without one it carries the same reference.
        _into.watchlist = _from != null ? (WatchlistTO) TradingUtils.getChangeBetween(_from.watchlist, watchlist) : watchlist;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Null is skipped by instanceof; nested validation happens only after a successful
            // base validation.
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
        // Versions below 8 raise InvalidObjectException, after super.writeFields has already run.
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
        // Must read exactly what writeFields wrote; a mismatched type surfaces as
        // ClassCastException.
        watchlist = (WatchlistTO) r.readObject();
    }

    @Override
    public void applyDiff(BaseTransferObject orig) {
        // Restores the full watchlist by merging the received change onto orig's through
        // TradingUtils.mergeChanged; orig must be a WatchlistRenameRequestTO.
        watchlist = (WatchlistTO) TradingUtils.mergeChanged(((WatchlistRenameRequestTO) orig).watchlist, watchlist);
    }
}
