/*
 * Request holding one flag, sendOnlyDifference, which is serialized as a boolean after the
 * superclass fields and used in equality and hashing. copy runs checkState and then subtractInto,
 * which copies the flag unchanged into the target whatever base is given, so a copy always carries
 * the current value. The no-argument constructor leaves the flag false.
 */
package com.fenvetro.pipestone.api.protocol.data;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.ToStringHelperBoolean;
import app.core.TransferInput;
import app.core.TransferObject;

public class SetOptionsRequest extends Request {
    public boolean sendOnlyDifference;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SetOptionsRequest)) {
            return false;
        }
        SetOptionsRequest other = (SetOptionsRequest) o;
        // Unequal if either the superclass state or the flag differs.
        if (!super.equals(o) || this.sendOnlyDifference != other.sendOnlyDifference) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Reads exactly one boolean, matching the single write in writeFields.
        this.sendOnlyDifference = in.readBoolean();
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        final SetOptionsRequest copy = new SetOptionsRequest();
        subtractInto(base, copy);
        return copy;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeBoolean(this.sendOnlyDifference);
    }

    @Override
    public String toString() {
        return ToStringHelperBoolean.build(StringBuilders.create("SetOptionsRequest(super=").append(super.toString())
                .append(", sendOnlyDifference="), this.sendOnlyDifference, ")");
    }

    // The flag is always sent as a whole value.
    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        // Superclass fields are handled first. The base is never read for the flag, so a null base
        // changes nothing here.
        super.subtractInto(base, target);
        ((SetOptionsRequest) target).sendOnlyDifference = this.sendOnlyDifference;
    }

    public SetOptionsRequest(boolean sendOnlyDifference) {
        this.sendOnlyDifference = sendOnlyDifference;
    }

    static {
        // Validates a throwaway instance when the class loads.
        new SetOptionsRequest().validate();
    }

    @Override
    public int hashCode() {
        int result = (this.validated ? 1 : 0) + 59;
        // The flag maps to 79 or 97 rather than 1 or 0. A validated object with the flag set gives
        // (1+59)*59+79 = 3619.
        return (result * 59) + (this.sendOnlyDifference ? 79 : 97);
    }

    public SetOptionsRequest() {
        this.sendOnlyDifference = false;
    }
}
