/*
 * Request that names a single feed by an integer id. The id is serialized after the superclass
 * fields and is used in equality and hashing. It also supports integer deltas: subtractInto stores
 * this id minus the base id, and applyDiff adds a delta id back. copy runs checkState and then
 * drives subtractInto into a new instance.
 */
package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.IntAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.TransferObject;

public class CloseAssemblerRequest extends Request {
    public int feedId;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CloseAssemblerRequest)) {
            return false;
        }
        CloseAssemblerRequest other = (CloseAssemblerRequest) o;
        if (!super.equals(o)) {
            return false;
        }
        // Equal only when both the superclass state and the feed id match.
        if (this.feedId == other.feedId) {
            return true;
        }
        return false;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        this.feedId = in.readInt();
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        final CloseAssemblerRequest copy = new CloseAssemblerRequest();
        subtractInto(base, copy);
        return copy;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeInt(this.feedId);
    }

    // Applies the values of the given delta to this object.
    @Override
    public void applyDiff(BaseTransferObject object) {
        int feedId = ((CloseAssemblerRequest) object).feedId;
        // Adding undoes subtractInto: a base of 5 plus a delta of 2 restores 7.
        this.feedId += feedId;
    }

    @Override
    public String toString() {
        return IntAppender.build(StringBuilders.create("CloseAssemblerRequest(super=").append(super.toString())
                .append(", feedId="), this.feedId, ")");
    }

    // Stores in target the difference between this object and base.
    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        CloseAssemblerRequest result = (CloseAssemblerRequest) target;
        CloseAssemblerRequest previous = (CloseAssemblerRequest) base;
        // Plain int subtraction, which wraps on overflow. For example, 7 against a base of 5
        // stores 2, and with no base the full 7 is stored.
        result.feedId = previous != null ? this.feedId - previous.feedId : this.feedId;
    }

    public CloseAssemblerRequest(int feedId) {
        this.feedId = feedId;
    }

    static {
        // Validates a throwaway instance when the class loads; the instance is not kept.
        new CloseAssemblerRequest().validate();
    }

    @Override
    public int hashCode() {
        // A validated object with feedId 3 gives (1+59)*59+3 = 3543.
        int result = (((this.validated ? 1 : 0) + 59) * 59) + this.feedId;
        return result;
    }

    public CloseAssemblerRequest() {
    }
}
