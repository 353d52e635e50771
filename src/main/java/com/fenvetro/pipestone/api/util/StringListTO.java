/*
 * Keeps a list of strings on AbstractListTO storage and serializes it as the count followed by
 * each string. subtractInto records, per index, what TradingUtils.getIfChanged returns for the
 * baseline entry and this entry. applyDiff folds a change back with TradingUtils.firstNonNull,
 * passing the change's entry first and the current one second. copy sizes a new list to this one
 * and fills it through subtractInto. The shared EMPTY instance is validated at class load.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Collection;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class StringListTO extends AbstractListTO<String> {
    public static final StringListTO EMPTY = new StringListTO();

    static {
        EMPTY.validate();
    }

    public StringListTO(int capacity) {
        super(capacity);
    }

    public StringListTO(Collection<String> arrayList) {
        super(arrayList);
    }

    public StringListTO() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof StringListTO)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        int readSize = in.readInt();
        // Capacity is grown to the read count before size is set, and strings are read in the same
        // order writeFields writes them.
        grow(readSize, true);
        this.size = readSize;
        for (int i = 0; i < this.size; i++) {
            String read = in.readString();
            elementData[i] = read;
        }
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = PRIME * result + super.hashCode();
        return result;
    }

    @Override
    public TransferObject copy(TransferObject other) {
        checkState();
        StringListTO newTO = new StringListTO(this.size);
        this.subtractInto(other, newTO);
        return newTO;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeInt(this.size);
        for (int i = 0; i < size; i++) {
            Object obj = elementData[i];
            out.writeString((String)obj);
        }
    }

    @Override
    public void applyDiff(BaseTransferObject otherBase) {
        StringListTO other = (StringListTO) otherBase;
        // Entries past the change's size are passed with a null change. Entries the change has
        // beyond this list's size are ignored, and size stays the same.
        int minSize = Math.min(this.size, other.size);

        for (int i = 0; i < minSize; ++i) {
            elementData[i] = TradingUtils.firstNonNull(other.elementData[i], elementData[i]);
        }

        for (; minSize < this.size; ++minSize) {
            elementData[minSize] = TradingUtils.firstNonNull(null, elementData[minSize]);
        }
    }

    @Override
    public String toString() {
        return "StringListTO(super=" + super.toString() + ")";
    }

    @Override
    public void subtractInto(TransferObject otherbase, TransferObject targetTO) {
        super.subtractInto(otherbase, targetTO);
        StringListTO other = (StringListTO) otherbase;
        StringListTO target = (StringListTO) targetTO;
        // A null baseline makes every entry be compared against null.
        int minSize = Math.min(this.size, other != null ? other.size : this.size);
        for (int i = minSize - 1; i >= 0; --i) {
            target.elementData[i] = TradingUtils.getIfChanged(other != null ? other.elementData[i] : null, elementData[i]);
        }
        for (int i = this.size - 1; i >= minSize; --i) {
            target.elementData[i] = TradingUtils.getIfChanged(null, elementData[i]);
        }
        // The target takes this list's size whatever the baseline's size was.
        target.size = this.size;
    }
}
