package com.fenvetro.pipestone.common.api;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Base class for enums keyed by integer code.
 */
public abstract class BaseEnum<E extends BaseEnum<E>> extends BaseTransferObject implements Comparable {

    public int code;
    public String label;

    public BaseEnum() {
        this(null, -1);
    }

    public BaseEnum(String label, int code) {
        this.code = code;
        this.label = label;
        // Freezes on construction, because writeFields() rejects any object that is not frozen.
        makeImmutable();
    }

    public abstract E fromCode(int code);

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
        // Only the class, the incomplete flag and the code are compared; label is ignored.
        return super.equals(o) && code == ((BaseEnum) o).code;
    }

    @Override
    public final int hashCode() {
        return code;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The read order must match writeFields(): incomplete flag, then code, then label.
        code = in.readInt();
        label = in.readString();
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.intCodec.encode(code, out);
        out.writeString(label);
    }

    @Override
    public String toString() {
        return label;
    }

    @Override
    public int compareTo(Object o) {
        BaseEnum other = (BaseEnum) o;
        return Integer.compare(code, other.code);
    }

}
