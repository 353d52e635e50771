/*
 * Holds an int array and a separate size count as a transfer object that can be serialized and
 * diffed. writeFields and readFields must mirror each other. Both use the same order: the array
 * length plus one, every element of the array, then size. copy and subtractInto build a change by
 * subtracting another instance element by element. applyDiff adds such a change back onto this
 * instance in place, so for arrays of equal length, applying a change to the baseline it came from
 * gives back the current values. The DEFAULT instance is created and validated once, at class
 * load.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

import app.core.EmptyArrays;
import app.core.MessageWriter;
import app.core.TransferInput;
import app.core.TransferObject;

public class IntListTO extends BaseTransferObject {
    public static final IntListTO DEFAULT;

    static {
        DEFAULT = new IntListTO();
        DEFAULT.validate();
    }

    /**
     * The constructor replaces this empty array with a fresh ten-element array, so new instances
     * start with ten slots and size zero.
     */
    public int[] data = EmptyArrays.EMPTY_INT_ARRAY;
    public int size;

    public IntListTO() {
        super();
        data = new int[10];
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof IntListTO))
            return false;
        IntListTO that = (IntListTO) other;
        if (!super.equals(other))
            return false;
        // The whole backing arrays are compared, including slots at or past size.
        if (!Arrays.equals(this.data, that.data))
            return false;
        return this.size == that.size;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        int[] values;
        int count;
        {
            // The length is stored plus one; zero stands for a null array.
            count = in.readInt() - 1;
            // Only a stored value below zero gives a count below -1, and it is rejected.
            if (count < -1) {
                throw new IOException("Invalid array length " + count);
            }
            if (count == -1) {
                values = null;
            } else {
                // The array grows while elements are read, so its size follows the data actually present.
                values = new int[Math.min(count, 1024)];

                for (int i = 0; i < count; i++) {
                    if (i == values.length) {
                        // Capacity doubles but never passes count: for count 3000 the array starts
                        // at 1024, grows to 2048 at i 1024 and to 3000 at i 2048.
                        values = Arrays.copyOf(values, (int) Math.min((long) count, (long) i * 2));
                    }
                    values[i] = in.readInt();
                }
            }
        }

        this.data = values;
        // size is read after the elements, matching the order writeFields uses.
        this.size = in.readInt();
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = super.hashCode();
        result = result * PRIME + Arrays.hashCode(this.data);
        result = result * PRIME + this.size;
        return result;
    }

    @Override
    public TransferObject copy(TransferObject other) {
        checkState();
        IntListTO newTO = new IntListTO();
        subtractInto(other, newTO);
        return newTO;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int[] values = this.data;
        if (values == null) {
            out.writeInt(0);
        } else {
            int length = values.length;
            // The full backing array length is written, not size, so a ten-slot array with size 2
            // still sends ten values.
            out.writeInt(length + 1);

            for (int i = 0; i < values.length; ++i) {
                int value = values[i];
                out.writeInt(value);
            }
        }

        int size = this.size;
        out.writeInt(size);
    }

    @Override
    public void applyDiff(BaseTransferObject otherbase) {
        IntListTO other = (IntListTO) otherbase;
        int[] updatedData = other.data;
        int[] result = this.data;
        if (result != null) {
            if (updatedData != null && updatedData.length != 0 && this.data.length != 0) {
                int mincommonSize = Math.min(updatedData.length, result.length);

                for (int i = 0; i < mincommonSize; ++i) {
                    int changeItem = updatedData[i];
                    result[i] += changeItem;
                }
            }
            updatedData = result;
        }
        this.data = updatedData;
        this.size += other.size;
    }

    @Override
    public String toString() {
        return "IntListTO(super=" + super.toString() + ", data=" + Arrays.toString(this.data) + ", size=" + this.size + ")";
    }

    @Override
    public void subtractInto(TransferObject otherbase, TransferObject targetTO) {
        super.subtractInto(otherbase, targetTO);
        IntListTO other = (IntListTO) otherbase;
        IntListTO target = (IntListTO) targetTO;
        // With a null other the target shares this instance's array rather than a copy.
        target.data = getChange(other);
        if (other != null) {
            target.size = this.size - other.size;
        } else {
            target.size = this.size;
        }
    }

    /**
     * Returns a copy of this array with the other array's values subtracted over their common
     * length; [5,7] against [5,6] gives [0,1]. It returns null when both arrays have the same
     * length and every difference is zero, so [5,7] against [5,7] gives null. If the other array
     * is null or empty, or this array is empty, the result is the unsubtracted copy or this empty
     * array.
     */
    private int[] getChange(IntListTO other) {
        int[] result;
        if (other != null) {
            int[] prevData = other.data;
            int[] updatedData = this.data;
            // Whenever a baseline is given, a null array here throws NullPointerException.
            Objects.requireNonNull(updatedData, "Updated array cannot be null");
            if (updatedData.length == 0) {
                result = updatedData;
            } else {
                result = Arrays.copyOf(updatedData, updatedData.length);
            }
            boolean emptyResult;
            if (prevData != null && prevData.length != 0 && updatedData.length != 0) {
                // A length mismatch alone counts as a change, so the result is kept even when the
                // common prefix is equal.
                emptyResult = result.length != prevData.length;
                int mincommonSize = Math.min(prevData.length, result.length);

                for (int i = 0; i < mincommonSize; ++i) {
                    int prevItem = prevData[i];
                    result[i] = updatedData[i] - prevItem;
                    emptyResult |= result[i] != 0;
                }
                if (!emptyResult) {
                    result = null;
                }
            }
        } else {
            result = this.data;
        }
        return result;
    }
}
