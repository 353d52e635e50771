/*
 * Answers a watchlist creation with the resulting WatchlistTO and an ErrorTO, following the same
 * transfer-object contract as the request types: equality and hashing, diffing through copy and
 * subtractInto, rebuilding through applyDiff, cascading validation, and version-gated encoding.
 * Both fields start as shared EMPTY constants. writeFields emits error before watchlist and
 * readFields consumes them in that order, so the two methods must change together or values land
 * in the wrong fields.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class WatchlistCreateResponseTO extends BaseTransferObject {
    public WatchlistTO watchlist = WatchlistTO.EMPTY;
    /**
     * Both defaults are shared constants, so a field should be reassigned rather than the object
     * it points to being mutated.
     */
    public ErrorTO error = ErrorTO.EMPTY;

    static {
        // Validates a default instance once at class load, cascading into both EMPTY defaults when
        // the base check passes.
        new WatchlistCreateResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WatchlistCreateResponseTO)) {
            return false;
        }
        WatchlistCreateResponseTO other = (WatchlistCreateResponseTO) o;
        if (!super.equals(o)) {
            return false;
        }
        // Null-safe comparison: two nulls count as equal, while a null on only one side means
        // unequal.
        if (watchlist == null ? other.watchlist != null : !watchlist.equals(other.watchlist)) {
            return false;
        }
        if (error == null ? other.error != null : !error.equals(other.error)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        result = result * 59 + (watchlist == null ? 0 : watchlist.hashCode());
        // Each field is folded in with multiplier 59, with null contributing 0; with validated
        // false and both fields null the result is (59 * 59 + 0) * 59 + 0 = 205379.
        return result * 59 + (error != null ? error.hashCode() : 0);
    }

    @Override
    public String toString() {
        return StringBuilders.create("WatchlistCreateResponseTO(super=").append(super.toString()).append(", watchlist=").append(watchlist)
                .append(", error=").append(error).append(")").toString();
    }

    @Override
    public TransferObject copy(TransferObject from) {
        checkComplete();
        WatchlistCreateResponseTO res = new WatchlistCreateResponseTO();
        subtractInto(from, res);
        return res;
    }

    @Override
    public void subtractInto(TransferObject from, TransferObject into) {
        super.subtractInto(from, into);
        WatchlistCreateResponseTO _into = (WatchlistCreateResponseTO) into;
        WatchlistCreateResponseTO _from = (WatchlistCreateResponseTO) from;

        // With a baseline, each field becomes the TradingUtils.getChangeBetween result against the
        // baseline's field; with a null baseline both references are carried over unchanged.
        _into.error = _from != null ? (ErrorTO) TradingUtils.getChangeBetween(_from.error, error) : error;
        _into.watchlist = _from != null ? (WatchlistTO) TradingUtils.getChangeBetween(_from.watchlist, watchlist) : watchlist;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // error is validated before watchlist; null fields fail the instanceof test and are
            // skipped.
            if (error instanceof TransferObject) {
                error.validate();
            }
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
        if (version < 8) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        // The error-then-watchlist order is the wire layout that readFields relies on.
        w.writeMessage(error);
        w.writeMessage(watchlist);
    }

    @Override
    public void readFields(TransferInput r) throws IOException {
        super.readFields(r);
        int version = r.getProtocolVersion();
        if (version < 8) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        // Must mirror the write order; swapping these two reads would feed each cast the other
        // field's object and throw ClassCastException.
        error = (ErrorTO) r.readObject();
        watchlist = (WatchlistTO) r.readObject();
    }

    @Override
    public void applyDiff(BaseTransferObject orig) {
        // Each field is merged independently against the same orig, which must be a
        // WatchlistCreateResponseTO.
        error = (ErrorTO) TradingUtils.mergeChanged(((WatchlistCreateResponseTO) orig).error, error);
        watchlist = (WatchlistTO) TradingUtils.mergeChanged(((WatchlistCreateResponseTO) orig).watchlist, watchlist);
    }
}
