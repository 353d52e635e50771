/*
 * Request carrying a feed id and an assembler type id, serialized as two ints with the type id
 * first. copy fills a new instance through subtractInto, which stores the difference in each field
 * from a base, or the full values when there is no base. applyDiff adds such differences back.
 * Equality and hashing use both ids plus the superclass state.
 */
package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.IntAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.TransferObject;

public class CreateAssemblerRequest extends Request {
    public int assemblerTypeId;
    public int feedId;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CreateAssemblerRequest)) {
            return false;
        }
        CreateAssemblerRequest other = (CreateAssemblerRequest) o;
        // The objects are unequal if any one of the superclass state, the feed id or the type id
        // differs.
        if (!super.equals(o) || this.feedId != other.feedId || this.assemblerTypeId != other.assemblerTypeId) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Order must match writeFields, type id before feed id. This is the reverse of the
        // constructor's parameter order.
        this.assemblerTypeId = in.readInt();
        this.feedId = in.readInt();
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        final CreateAssemblerRequest copy = new CreateAssemblerRequest();
        subtractInto(base, copy);
        return copy;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeInt(this.assemblerTypeId);
        out.writeInt(this.feedId);
    }

    // Applies the values of the given delta to this object.
    @Override
    public void applyDiff(BaseTransferObject object) {
        CreateAssemblerRequest other = (CreateAssemblerRequest) object;
        this.assemblerTypeId += other.assemblerTypeId;
        // Each field is added independently, so a delta of (type 1, feed -2) on (type 4, feed 10)
        // yields (5, 8).
        this.feedId += other.feedId;
    }

    @Override
    public String toString() {
        return IntAppender.build(StringBuilders.create("CreateAssemblerRequest(super=").append(super.toString())
                .append(", feedId=").append(this.feedId)
                .append(", assemblerTypeId="), this.assemblerTypeId, ")");
    }

    // Stores in target the difference between this object and base.
    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        CreateAssemblerRequest result = (CreateAssemblerRequest) target;
        CreateAssemblerRequest previous = (CreateAssemblerRequest) base;
        // A base of (type 4, feed 10) and a current value of (5, 8) store type 1 and feed -2.
        result.assemblerTypeId = previous != null ? this.assemblerTypeId - previous.assemblerTypeId : this.assemblerTypeId;
        result.feedId = previous != null ? this.feedId - previous.feedId : this.feedId;
    }

    /**
     * Parameters come feed first and type second. Since both are int, swapped call arguments still
     * compile.
     */
    public CreateAssemblerRequest(int feedId, int assemblerTypeId) {
        this.feedId = feedId;
        this.assemblerTypeId = assemblerTypeId;
    }

    static {
        // Validates a throwaway instance when the class loads.
        new CreateAssemblerRequest().validate();
    }

    @Override
    public int hashCode() {
        int result = (this.validated ? 1 : 0) + 59;
        // The feed id is mixed in before the type id. An unvalidated object with feed 2 and type 3
        // gives ((0+59)*59+2)*59+3 = 205500.
        return (((result * 59) + this.feedId) * 59) + this.assemblerTypeId;
    }

    public CreateAssemblerRequest() {
    }
}
