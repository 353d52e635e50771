/*
 * Keeps a growable list of primitive longs as a transfer object: values are appended into a
 * backing array whose first size slots are live, read and replaced by index, and streamed as the
 * whole array followed by the size. Diffs are built by subtractInto, which copy calls into a fresh
 * instance, and folded back by applyDiff; both combine the arrays through TradingUtils and adjust
 * the sizes by subtraction or addition. Mutators call checkMutable before touching the data.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Arrays;

import app.core.EmptyArrays;
import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class LongListTO extends BaseTransferObject {
    public static final LongListTO EMPTY;

    static {
        // EMPTY is built and validated once when the class loads, and every caller shares that one
        // instance.
        EMPTY = new LongListTO();
        EMPTY.validate();
    }

    /**
     * Only indices below size hold live values; the rest of the array is spare capacity.
     */
    public long[] data = EmptyArrays.EMPTY_LONG_ARRAY;
    public int size;

    public LongListTO() {
        super();
        data = new long[10];
    }

    public boolean addValue(long l) {
        ensureCapacity(size + 1);
        data[size] = l;
        size++;
        return true;
    }

    private void ensureCapacity(int minCapacity) {
        checkMutable();
        if (data.length < minCapacity) {
            // Capacity grows by half again, with a floor of ten: a length of 10 becomes 15, and 15
            // becomes 22 because 15*3/2 rounds down.
            int newCapacity = Math.max(10, data.length * 3 / 2);
            // When one request needs more than the growth step, the exact minimum is used instead.
            if (minCapacity > newCapacity) {
                newCapacity = minCapacity;
            }
            long[] newData = new long[newCapacity];
            // Only the live prefix is copied; slots beyond size stay zero.
            System.arraycopy(data, 0, newData, 0, size);
            data = newData;
        }
    }

    public LongListTO copyTyped() {
        return (LongListTO) clone();
    }

    public double getDecimal(int index) {
        return Decimal.toDouble(get(index));
    }

    public long get(int index) {
        // Bounds are checked against size rather than data.length, so spare capacity is never
        // readable.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        return data[index];
    }

    public long set(int index, long element) {
        checkMutable();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }

        long oldValue = data[index];
        data[index] = element;
        return oldValue;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this)
            return true;
        if (!(other instanceof LongListTO))
            return false;
        LongListTO that = (LongListTO) other;
        if (!super.equals(other))
            return false;
        // Only the shared prefix is compared, then the sizes, so spare capacity beyond size does
        // not affect equality.
        for (int i = 0; i < Math.min(this.size, that.size); i++)
            if (this.data[i] != that.data[i])
                return false;
        return this.size == that.size;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        this.data = TradingUtils.readLongArray(in);
        this.size = in.readInt();
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = super.hashCode();
        for (int i = 0; i < this.size; i++)
            result = result * PRIME + (int) (this.data[i] ^ (this.data[i] >>> 32));
        result = result * PRIME + this.size;
        return result;
    }

    @Override
    public TransferObject copy(TransferObject other) {
        checkState();
        LongListTO newTO = new LongListTO();
        subtractInto(other, newTO);
        return newTO;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        // The whole backing array is written, including spare capacity, and size follows so a
        // reader knows how many values are live.
        TradingUtils.writeLongArray(out, this.data);
        int size = this.size;
        out.writeInt(size);
    }

    @Override
    public void applyDiff(BaseTransferObject otherbase) {
        LongListTO other = (LongListTO) otherbase;
        this.data = TradingUtils.addArrays(other.data, this.data);
        this.size += other.size;
    }

    @Override
    public String toString() {
        return "LongListTO(super=" + super.toString() + ", data=" + Arrays.toString(this.data) + ", size=" + this.size + ")";
    }

    @Override
    public BaseTransferObject clone() {
        LongListTO newTO = (LongListTO) super.clone();
        // The clone gets a new array trimmed to exactly size elements, so it does not share
        // storage with this list.
        newTO.data = Arrays.copyOf(data, size);
        return newTO;
    }

    @Override
    public void subtractInto(TransferObject otherbase, TransferObject targetTO) {
        super.subtractInto(otherbase, targetTO);
        LongListTO target = (LongListTO) targetTO;
        LongListTO other = (LongListTO) otherbase;
        // Without a base object, the target shares this list's array and takes its size unchanged.
        target.data = other != null ? TradingUtils.subtractArrays(other.data, this.data) : this.data;
        if (other != null)
            target.size = this.size - other.size;
        else
            target.size = this.size;
    }
}
