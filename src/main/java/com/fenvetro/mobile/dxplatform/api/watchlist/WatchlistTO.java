/*
 * Describes one watchlist by numeric id, name and editable flag, and serves as the nested value
 * inside the watchlist request and response types, whose defaults point at EMPTY. subtractInto
 * turns an instance into a diff against a baseline and applyDiff rebuilds the full value from that
 * diff, each field following its own rule, so a new field needs matching code in both, as well as
 * in equals, hashCode, toString, writeFields and readFields.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.ToStringHelperBoolean;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class WatchlistTO extends BaseTransferObject {
    /**
     * Shared default referenced by the other watchlist transfer objects; it is validated once in
     * the static block below.
     */
    public static final WatchlistTO EMPTY = new WatchlistTO();

    public int id;
    public String name = "";
    public boolean editable;

    static {
        EMPTY.validate();
    }

    public WatchlistTO(int id, String name, boolean editable) {
        this.id = id;
        // Only the constructor rejects a null name, with NullPointerException; id and editable
        // accept any value.
        Objects.requireNonNull(name, "Cannot set null value to transfer object field");
        this.name = name;
        this.editable = editable;
    }

    public WatchlistTO() {}

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WatchlistTO)) {
            return false;
        }
        WatchlistTO other = (WatchlistTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (id != other.id) {
            return false;
        }
        if (name == null ? other.name != null : !name.equals(other.name)) {
            return false;
        }
        return editable == other.editable;
    }

    @Override
    public int hashCode() {
        // editable adds 79 when true and 97 when false; with validated false, id 5, a null name
        // and editable true the hash is ((59 * 59 + 5) * 59 + 0) * 59 + 79 = 12134845.
        int result = ((validated ? 1 : 0) + 59) * 59 + id;
        return (result * 59 + (name == null ? 0 : name.hashCode())) * 59 + (editable ? 79 : 97);
    }

    @Override
    public String toString() {
        return ToStringHelperBoolean.build(StringBuilders.create("WatchlistTO(super=").append(super.toString()).append(", id=").append(id).append(", name=")
                .append(name).append(", editable="), editable, ")");
    }

    @Override
    public TransferObject copy(TransferObject from) {
        checkComplete();
        WatchlistTO res = new WatchlistTO();
        subtractInto(from, res);
        return res;
    }

    @Override
    public void subtractInto(TransferObject from, TransferObject into) {
        super.subtractInto(from, into);
        WatchlistTO _into = (WatchlistTO) into;
        WatchlistTO _from = (WatchlistTO) from;

        // editable is copied as is rather than diffed, and applyDiff leaves it as received, so a
        // diff always carries the full flag.
        _into.editable = editable;
        // id travels as a numeric difference: id 12 against a baseline id 10 gives 2, and
        // applyDiff adds the baseline's 10 back to restore 12; int overflow wraps the same way in
        // both directions, so the round trip still returns the original id.
        _into.id = _from != null ? id - _from.id : id;
        // With a baseline the name comes from TradingUtils.getIfChanged applied to the baseline's
        // name and this one; with no baseline it is carried over as is.
        _into.name = _from != null ? TradingUtils.getIfChanged(_from.name, name) : name;
    }

    @Override
    public void writeFields(MessageWriter w) throws IOException {
        super.writeFields(w);
        int version = w.getProtocolVersion();
        if (version < 8) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        // Wire order is editable, id, name; readFields reads them back in the same sequence.
        w.writeBoolean(editable);
        w.writeInt(id);
        w.writeString(name);
    }

    @Override
    public void readFields(TransferInput r) throws IOException {
        super.readFields(r);
        int version = r.getProtocolVersion();
        if (version < 8) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        editable = r.readBoolean();
        id = r.readInt();
        name = r.readString();
    }

    @Override
    public void applyDiff(BaseTransferObject orig) {
        // Undoes the subtraction in subtractInto by adding the baseline id back.
        id = id + ((WatchlistTO) orig).id;
        // The name is resolved with TradingUtils.firstNonNull, with orig's name passed first and
        // the received name second.
        name = TradingUtils.firstNonNull(((WatchlistTO) orig).name, name);
    }
}
