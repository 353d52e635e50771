package com.fenvetro.pipestone.common.api;

import java.io.IOException;
import java.io.Serializable;

import app.core.MessageWriter;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Base class for all API transfer objects.
 */
public abstract class BaseTransferObject implements TransferObject, Cloneable, Serializable {

    public boolean incomplete;

    /**
     * Not serialized, so a deserialized copy comes back unfrozen.
     */
    public transient boolean validated;

    public final void checkMutable() {
        if (validated)
            throw new IllegalStateException("Cannot modify immutable object");
    }

    /**
     * Throws unless this object is frozen: only a frozen object is diffed or sent.
     */
    public final void checkState() {
        if (!validated)
            throw new IllegalStateException("Object must be immutable");
    }

    /**
     * Throws if this object is incomplete.
     */
    public final void checkComplete() {
        if (incomplete)
            throw new IllegalStateException("Cannot execute this operation on incomplete object");
    }

    /**
     * Makes this object immutable.
     *
     * @return false if it was already immutable
     */
    @Override
    public boolean validate() {
        if (validated)
            return false;
        validated = true;
        return true;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        // The flag is the first field on the wire, and subclasses append their fields after it.
        if (!validated)
            throw new IllegalStateException("Objects must be immutable to pass over network");
        out.writeBoolean(incomplete);
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        incomplete = in.readBoolean();
    }

    /**
     * Merges this object with the given prototype if this object is incomplete, then marks it complete.
     */
    @Override
    public void mergeWith(TransferObject prototype) {
        // The prototype is applied only to incomplete objects, but the flag is cleared even when
        // the prototype is null.
        if (prototype != null && incomplete)
            applyDiff((BaseTransferObject) prototype);
        incomplete = false;
    }

    /**
     * Merges the given prototype into this object; does nothing by default.
     */
    public void applyDiff(BaseTransferObject a) {
    }

    /**
     * dst must be a BaseTransferObject or the cast throws; a null src leaves dst unchanged.
     */
    public void subtractInto(TransferObject src, TransferObject dst) {
        if (src != null)
            ((BaseTransferObject) dst).incomplete = true;
    }

    @Override
    public TransferObject copy(TransferObject to) {
        throw new UnsupportedOperationException("Cannot perform diff on BaseTransferObject. Did not you forget to override it?");
    }

    @Override
    public String toString() {
        // For example, a complete frozen object prints "BTO{cr}" and an incomplete mutable one
        // prints "BTO{iw}".
        return "BTO{" + (incomplete ? 'i' : 'c') + (validated ? 'r' : 'w') + '}';
    }

    /**
     * @return a copy of this transfer object if it is immutable, otherwise this object
     */
    public BaseTransferObject copyIfFrozen() {
        // Copying gives a mutable object that can be edited without touching the frozen one.
        if (validated)
            return clone();
        else
            return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BaseTransferObject that = (BaseTransferObject) o;
        // The frozen flag is not part of equality, so a frozen object and its unfrozen clone are
        // equal.
        return incomplete == that.incomplete;
    }

    @Override
    public int hashCode() {
        return (incomplete ? 1 : 0);
    }

    @Override
    public BaseTransferObject clone() {
        try {
            BaseTransferObject clone = (BaseTransferObject) super.clone();
            // The clone is shallow, and it starts mutable whatever the source state was.
            clone.validated = false;
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("Cannot clone ", e);
        }
    }
}
