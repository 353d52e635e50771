/*
 * Reports the outcome of a watchlist deletion through a single ErrorTO field and supplies the
 * usual transfer-object behaviour: equality and hashing, diffing through copy and subtractInto,
 * rebuilding through applyDiff, cascading validation, and serialization that refuses protocol
 * versions below 8. subtractInto and applyDiff must stay symmetric for the error field.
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

public class WatchlistDeleteResponseTO extends BaseTransferObject {
    /**
     * Points at the shared ErrorTO.EMPTY by default, so that object is shared by every response
     * built with the no-argument constructor.
     */
    public ErrorTO error = ErrorTO.EMPTY;

    static {
        // Validates a default response when the class is loaded.
        new WatchlistDeleteResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WatchlistDeleteResponseTO)) {
            return false;
        }
        WatchlistDeleteResponseTO other = (WatchlistDeleteResponseTO) o;
        if (!super.equals(o)) {
            return false;
        }
        // Null-safe: equal when both errors are null, unequal when only one side is null.
        return error == null ? other.error == null : error.equals(other.error);
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        // With validated false and a null error the hash is 59 * 59 = 3481; validating the
        // instance raises the seed from 59 to 60.
        return result * 59 + (error == null ? 0 : error.hashCode());
    }

    @Override
    public String toString() {
        return StringBuilders.create("WatchlistDeleteResponseTO(super=").append(super.toString()).append(", errorTO=").append(error)
                .append(")").toString();
    }

    @Override
    public TransferObject copy(TransferObject from) {
        // checkComplete is called first; the copy then takes its error field from subtractInto
        // against from.
        checkComplete();
        WatchlistDeleteResponseTO res = new WatchlistDeleteResponseTO();
        subtractInto(from, res);
        return res;
    }

    @Override
    public void subtractInto(TransferObject from, TransferObject into) {
        super.subtractInto(from, into);
        WatchlistDeleteResponseTO _into = (WatchlistDeleteResponseTO) into;
        WatchlistDeleteResponseTO _from = (WatchlistDeleteResponseTO) from;

        // When from is null the same ErrorTO reference is kept; otherwise the field holds
        // TradingUtils.getChangeBetween's result against from's error.
        _into.error = _from != null ? (ErrorTO) TradingUtils.getChangeBetween(_from.error, error) : error;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // A null error fails instanceof and is skipped; a failed base validation skips it as
            // well.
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
        // Version check follows super.writeFields, so the base fields are written before a version
        // below 8 raises InvalidObjectException.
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
        // Reads back the single object writeFields emitted; a different type here throws
        // ClassCastException.
        error = (ErrorTO) r.readObject();
    }

    @Override
    public void applyDiff(BaseTransferObject orig) {
        // orig must be a WatchlistDeleteResponseTO; its error is the baseline merged with the
        // received one.
        error = (ErrorTO) TradingUtils.mergeChanged(((WatchlistDeleteResponseTO) orig).error, error);
    }
}
