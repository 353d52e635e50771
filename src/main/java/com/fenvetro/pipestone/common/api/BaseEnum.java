package com.fenvetro.pipestone.common.api;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Base class for enums keyed by integer code.
 */
public abstract class BaseEnum<E extends BaseEnum<E>> extends BaseTransferObject implements Comparable {

    public int ordinal;
    public String name;

    public BaseEnum() {
        this(null, -1);
    }

    public BaseEnum(String name, int ordinal) {
        this.ordinal = ordinal;
        this.name = name;
        // Freezes on construction, because writeFields() rejects any object that is not frozen.
        validate();
    }

    public abstract E fromOrdinal(int ordinal);

    @Override
    public final void applyDiff(BaseTransferObject b) {
        throw new UnsupportedOperationException("Enumerable is not diffable");
    }

    @Override
    public TransferObject copy(TransferObject b) {
        // An enum value is always sent whole, never as a partial change.
        return this;
    }

    @Override
    public final void mergeWith(TransferObject b) {
    }

    @Override
    public final boolean equals(Object o) {
        // Only the class, the incomplete flag and the code are compared; name is ignored.
        return super.equals(o) && ordinal == ((BaseEnum) o).ordinal;
    }

    @Override
    public final int hashCode() {
        return ordinal;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The read order must match writeFields(): incomplete flag, then ordinal, then name.
        ordinal = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeInt(ordinal);
        out.writeString(name);
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int compareTo(Object o) {
        BaseEnum other = (BaseEnum) o;
        return Integer.compare(ordinal, other.ordinal);
    }

}
