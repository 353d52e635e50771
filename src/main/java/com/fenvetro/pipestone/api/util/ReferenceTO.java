/*
 * Wraps a single int id as a transfer object that is serialized as one int after the base fields.
 * Diffs treat the id as a number. subtractInto stores the difference from a baseline, or the id
 * itself when there is none, and applyDiff adds a change back. So id 42 against baseline 40 gives
 * 2, and applying 2 to 40 gives 42. copy builds a new instance through subtractInto after
 * checkState.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TransferInput;
import app.core.TransferObject;

public class ReferenceTO extends BaseTransferObject {
    public int id;

    static {
        (new ReferenceTO()).validate();
    }

    public ReferenceTO() {
        super();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReferenceTO)) {
            return false;
        }
        ReferenceTO that = (ReferenceTO) other;
        if (!super.equals(other))
            return false;
        return this.id == that.id;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        this.id = in.readInt();
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = super.hashCode();
        result = result * PRIME + this.id;
        return result;
    }

    @Override
    public TransferObject copy(TransferObject other) {
        checkState();
        ReferenceTO newTO = new ReferenceTO();
        subtractInto(other, newTO);
        return newTO;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int id = this.id;
        out.writeInt(id);
    }

    @Override
    public void applyDiff(BaseTransferObject otherbase) {
        ReferenceTO other = (ReferenceTO) otherbase;
        // The change is added rather than assigned, so a change holding 0 leaves the id as it is.
        this.id += other.id;
    }

    @Override
    public String toString() {
        return "ReferenceTO(super=" + super.toString() + ", id=" + this.id + ")";
    }

    @Override
    public void subtractInto(TransferObject otherbase, TransferObject targetTO) {
        super.subtractInto(otherbase, targetTO);
        ReferenceTO target = (ReferenceTO) targetTO;
        ReferenceTO other = (ReferenceTO) otherbase;
        if (other != null)
            target.id = this.id - other.id;
        else
            target.id = this.id;
    }
}
