/*
 * Returns the result of a watchlist rename as a single ErrorTO, with the standard transfer-object
 * machinery: equality and hashing, diffing with copy and subtractInto, rebuilding with applyDiff,
 * cascading validation, and serialization limited to protocol version 8 or later. The error field
 * must be treated alike in subtractInto and applyDiff so a diff can be merged back.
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

public class WatchlistRenameResponseTO extends BaseTransferObject {
    /**
     * Shares ErrorTO.EMPTY with every default-built response, so reassign the field instead of
     * changing that object.
     */
    public ErrorTO error = ErrorTO.EMPTY;

    static {
        // Validates a default response once when the class loads.
        new WatchlistRenameResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WatchlistRenameResponseTO)) {
            return false;
        }
        WatchlistRenameResponseTO other = (WatchlistRenameResponseTO) o;
        if (!super.equals(o)) {
            return false;
        }
        // Two null errors compare equal; a null on one side only compares unequal.
        return error == null ? other.error == null : error.equals(other.error);
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        // An unvalidated response with a null error hashes to 59 * 59 = 3481; after validation the
        // seed becomes 60.
        return result * 59 + (error == null ? 0 : error.hashCode());
    }

    @Override
    public String toString() {
        return StringBuilders.create("WatchlistRenameResponseTO(super=").append(super.toString()).append(", errorTO=").append(error)
                .append(")").toString();
    }

    @Override
    public TransferObject copy(TransferObject from) {
        // Fails through checkComplete before creating anything; otherwise returns a new response
        // filled by subtractInto against from.
        checkComplete();
        WatchlistRenameResponseTO res = new WatchlistRenameResponseTO();
        subtractInto(from, res);
        return res;
    }

    @Override
    public void subtractInto(TransferObject from, TransferObject into) {
        super.subtractInto(from, into);
        WatchlistRenameResponseTO _into = (WatchlistRenameResponseTO) into;
        WatchlistRenameResponseTO _from = (WatchlistRenameResponseTO) from;

        // A null from keeps the current ErrorTO reference; a non-null from stores the change
        // reported by TradingUtils.getChangeBetween.
        _into.error = _from != null ? (ErrorTO) TradingUtils.getChangeBetween(_from.error, error) : error;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Runs only when base validation succeeded, and never on a null error.
            if (error instanceof TransferObject) {
                error.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter w) throws IOException {
        super.writeFields(w);
        int version = w.getProtocolVersion();
        // The base fields are written first, then versions below 8 throw InvalidObjectException.
        if (version < 8) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        w.writeMessage(error);
    }

    @Override
    public void readFields(TransferInput r) throws IOException {
        super.readFields(r);
        int version = r.getProtocolVersion();
        if (version < 8) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        // Reads the single object written by writeFields; any other type throws ClassCastException
        // on the cast.
        error = (ErrorTO) r.readObject();
    }

    @Override
    public void applyDiff(BaseTransferObject orig) {
        // Merges orig's error with the received one; orig must be a WatchlistRenameResponseTO.
        error = (ErrorTO) TradingUtils.mergeChanged(((WatchlistRenameResponseTO) orig).error, error);
    }
}
