/*
 * Carries two lists of watchlists, private and public, as a transfer object that can be written to
 * and read from a message stream, compared, and sent as a delta. copy builds a fresh instance and
 * fills it through subtractInto, which stores the change in each list against a base, or the full
 * lists when base is null. applyDiff merges such a delta back into an existing object. Both
 * serialization directions refuse protocol versions below 8, and the fields are written and read
 * in the same order, private then public. DEFAULT is a validated instance whose lists stay at the
 * shared empty list.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.ListTextAppender;
import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class WatchlistsTO extends BaseTransferObject {
    /**
     * Starts as the shared empty list, so a fresh object does not hold null here. The raw cast
     * lets ListTO.EMPTY be assigned to this parameterized field.
     */
    public ListTO<WatchlistTO> privateWatchlists = (ListTO)ListTO.EMPTY;

    public ListTO<WatchlistTO> publicWatchlists = (ListTO)ListTO.EMPTY;

    /**
     * Assigned once in the static initializer at the end of the class, and validate runs on it
     * there.
     */
    public static final WatchlistsTO DEFAULT;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof WatchlistsTO)) return false;
        final WatchlistsTO other = (WatchlistsTO) o;

        // The superclass comparison runs only after the type check, so an object of another type
        // never reaches super.equals.
        if (!super.equals(o)) return false;

        final Object this$privateWatchlists = this.privateWatchlists;
        final Object other$privateWatchlists = other.privateWatchlists;
        // Null-safe comparison: two null lists count as equal, but one null and one non-null list
        // do not.
        if (this$privateWatchlists == null ? other$privateWatchlists != null : !this$privateWatchlists.equals(other$privateWatchlists))
            return false;

        final Object this$publicWatchlists = this.publicWatchlists;
        final Object other$publicWatchlists = other.publicWatchlists;
        if (this$publicWatchlists == null ? other$publicWatchlists != null : !this$publicWatchlists.equals(other$publicWatchlists))
            return false;
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // readFields and writeFields reject versions below 8 with the same exception, so this type
        // can be neither sent nor received under older protocol versions.
        int version = in.getProtocolVersion();
        if (version < 8) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        // Read order must match writeFields, private list first and then public; swapping these
        // lines would put each list into the other field.
        this.privateWatchlists = (ListTO) in.readObject();
        this.publicWatchlists = (ListTO) in.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // The base class's validated flag takes part in the hash, seeded with 59. For example, a
        // validated object with both lists null gives ((1+59)*59+0)*59+0 = 208860.
        int result = (this.validated ? 1 : 0) + PRIME;

        final Object $privateWatchlists = this.privateWatchlists;
        result = result * PRIME + ($privateWatchlists == null ? 0 : $privateWatchlists.hashCode());

        final Object $publicWatchlists = this.publicWatchlists;
        result = result * PRIME + ($publicWatchlists == null ? 0 : $publicWatchlists.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // checkState runs before anything is copied. Passing a null base makes the copy carry both
        // lists whole.
        this.checkState();
        WatchlistsTO copy = new WatchlistsTO();
        this.subtractInto(base, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            final ListTO<WatchlistTO> privateWatchlists = this.privateWatchlists;
            // Child lists are validated only after the superclass check passes. A null list fails
            // the instanceof test and is skipped.
            if (privateWatchlists instanceof TransferObject) {
                privateWatchlists.validate();
            }
            final ListTO<WatchlistTO> publicWatchlists = this.publicWatchlists;
            if (publicWatchlists instanceof TransferObject) {
                publicWatchlists.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int version = out.getProtocolVersion();
        if (version < 8) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        }
        // Same order as readFields; changing it on one side alone breaks the wire format.
        out.writeMessage(this.privateWatchlists);
        out.writeMessage(this.publicWatchlists);
    }

    // Applies the values of the given delta to this object.
    @Override
    public void applyDiff(BaseTransferObject object) {
        final WatchlistsTO other = (WatchlistsTO) object;
        // For each list in turn, mergeChanged receives the delta's value first and the current
        // value second.
        this.privateWatchlists = (ListTO) TradingUtils.mergeChanged(other.privateWatchlists, this.privateWatchlists);
        this.publicWatchlists = (ListTO) TradingUtils.mergeChanged(other.publicWatchlists, this.publicWatchlists);
    }

    @Override
    public String toString() {
        return ListTextAppender.appendList(StringBuilders.create("WatchlistsTO(super=").append(super.toString())
                .append(", privateWatchlists=").append(this.privateWatchlists)
                .append(", publicWatchlists="), this.publicWatchlists, ")");
    }

    // Stores in target the difference between this object and base.
    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        final WatchlistsTO result = (WatchlistsTO) target;
        final WatchlistsTO previous = (WatchlistsTO) base;
        // Without a base, the target gets the current list references themselves, so a null base
        // yields a full snapshot rather than a delta.
        result.privateWatchlists = previous != null
                ? (ListTO) TradingUtils.getChangeBetween(previous.privateWatchlists, this.privateWatchlists)
                : this.privateWatchlists;
        result.publicWatchlists = previous != null
                ? (ListTO) TradingUtils.getChangeBetween(previous.publicWatchlists, this.publicWatchlists)
                : this.publicWatchlists;
    }

    static {
        (DEFAULT = new WatchlistsTO()).validate();
    }
}
