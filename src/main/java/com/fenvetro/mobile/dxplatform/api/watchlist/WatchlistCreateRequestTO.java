/*
 * Carries one WatchlistWithContentTO as the payload of a create request and plugs it into the
 * BaseTransferObject contract: equality and hashing, a string form, diffing through copy and
 * subtractInto, rebuilding through applyDiff, cascading validation, and version-gated encoding.
 * copy builds a diff against a baseline by calling subtractInto, and applyDiff merges such a diff
 * back onto the original, so the two methods must treat the field the same way. writeFields and
 * readFields handle the payload after the base fields and reject protocol versions below 8.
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

public class WatchlistCreateRequestTO extends BaseTransferObject {
    /**
     * Defaults to the shared WatchlistWithContentTO.EMPTY instance, so every default-built request
     * points at the same object until the field is reassigned.
     */
    public WatchlistWithContentTO watchlistWithContent = WatchlistWithContentTO.EMPTY;

    static {
        // Validates a throwaway instance when the class loads; when the base check passes, this
        // also validates the nested default.
        new WatchlistCreateRequestTO().validate();
    }

    public WatchlistCreateRequestTO(WatchlistWithContentTO watchlistWithContent) {
        this.watchlistWithContent = watchlistWithContent;
    }

    public WatchlistCreateRequestTO() {}

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WatchlistCreateRequestTO)) {
            return false;
        }
        WatchlistCreateRequestTO other = (WatchlistCreateRequestTO) o;
        if (!super.equals(o)) {
            return false;
        }
        return watchlistWithContent == null ? other.watchlistWithContent == null : watchlistWithContent.equals(other.watchlistWithContent);
    }

    @Override
    public int hashCode() {
        // The validated flag is part of the hash, so the same request hashes differently before
        // and after validation; with validated true and a null payload the result is (1 + 59) * 59
        // = 3540.
        int result = (validated ? 1 : 0) + 59;
        return result * 59 + (watchlistWithContent == null ? 0 : watchlistWithContent.hashCode());
    }

    @Override
    public String toString() {
        return StringBuilders.create("WatchlistCreateRequestTO(super=").append(super.toString()).append(", watchlistWithContentTO=")
                .append(watchlistWithContent).append(")").toString();
    }

    @Override
    public TransferObject copy(TransferObject from) {
        // checkComplete runs before anything is built; a null from leaves the new instance holding
        // this object's payload reference, otherwise it holds whatever
        // TradingUtils.getChangeBetween reports against from's payload.
        checkComplete();
        WatchlistCreateRequestTO res = new WatchlistCreateRequestTO();
        subtractInto(from, res);
        return res;
    }

    @Override
    public void subtractInto(TransferObject from, TransferObject into) {
        super.subtractInto(from, into);
        WatchlistCreateRequestTO _into = (WatchlistCreateRequestTO) into;
        WatchlistCreateRequestTO _from = (WatchlistCreateRequestTO) from;

        _into.watchlistWithContent = _from != null ? (WatchlistWithContentTO) TradingUtils.getChangeBetween(_from.watchlistWithContent, watchlistWithContent) : watchlistWithContent;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // instanceof is false for null, so a null payload is skipped rather than dereferenced;
            // the nested check runs only when base validation succeeded.
            if (watchlistWithContent instanceof TransferObject) {
                watchlistWithContent.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter w) throws IOException {
        super.writeFields(w);
        int version = w.getProtocolVersion();
        // Writers below protocol 8 get InvalidObjectException, but only after super.writeFields
        // has already run.
        if (version < 8) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        w.writeMessage(watchlistWithContent);
    }

    @Override
    public void readFields(TransferInput r) throws IOException {
        super.readFields(r);
        int version = r.getProtocolVersion();
        if (version < 8) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        // Reads in the same order writeFields wrote; the cast throws ClassCastException if the
        // stream holds another type at this position.
        watchlistWithContent = (WatchlistWithContentTO) r.readObject();
    }

    @Override
    public void applyDiff(BaseTransferObject orig) {
        // Counterpart of subtractInto: orig is the baseline and the current payload is the
        // received change, combined by TradingUtils.mergeChanged; orig must be a
        // WatchlistCreateRequestTO or the cast throws.
        watchlistWithContent = (WatchlistWithContentTO) TradingUtils.mergeChanged(((WatchlistCreateRequestTO) orig).watchlistWithContent, watchlistWithContent);
    }
}
