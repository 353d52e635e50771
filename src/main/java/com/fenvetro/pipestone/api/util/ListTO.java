/*
 * Keeps a list of transfer objects, whose storage comes from AbstractListTO, and serializes it as
 * the element count followed by each element as a nested message. subtractInto turns this list
 * into a change against another list, element by element, through TradingUtils.getChangeBetween.
 * applyDiff merges such a change back through TradingUtils.mergeChanged. copy sizes a new list to
 * this one and fills it through subtractInto. The shared raw EMPTY instance is validated at class
 * load.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Collection;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class ListTO<I extends TransferObject> extends AbstractListTO<I> {
    public static final ListTO EMPTY = new ListTO<>();

    static {
        EMPTY.validate();
    }

    public ListTO(int capacity) {
        super(capacity);
    }

    public ListTO(Collection<? extends I> arrayList) {
        super(arrayList);
    }

    public ListTO() {
    }

    @SuppressWarnings("unchecked")
    public ListTO<I> cloneList() {
        return (ListTO<I>) clone();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ListTO)) {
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
        // grow is called with the count before size is set, so the loop below can store readSize
        // elements; elements are read in the order writeFields wrote them.
        grow(readSize, true);
        this.size = readSize;
        for (int i = 0; i < this.size; i++) {
            elementData[i] = in.readObject();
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
        ListTO newTO = new ListTO(this.size);
        this.subtractInto(other, newTO);
        return newTO;
    }

    @Override
    public boolean validate() {
        boolean result = super.validate();
        if (result) {
            // Each non-null element is validated, but the returned value comes only from the base
            // check.
            for (int i = 0; i < size; i++) {
                TransferObject obj = (TransferObject) elementData[i];
                if (obj != null) {
                    obj.validate();
                }
            }
        }
        return result;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeInt(this.size);
        for (int i = 0; i < size; i++) {
            Object obj = elementData[i];
            out.writeMessage((TransferObject)obj);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void applyDiff(BaseTransferObject otherBase) {
        ListTO<I> other = (ListTO<I>) otherBase;
        // Positions past the change's size are merged with a null change. Entries the change holds
        // beyond this list's size are ignored, and size does not change.
        int minSize = Math.min(this.size, other.size);

        for (int i = 0; i < minSize; ++i) {
            elementData[i] = TradingUtils.mergeChanged((TransferObject) other.elementData[i], (TransferObject) elementData[i]);
        }

        for (; minSize < this.size; ++minSize) {
            elementData[minSize] = TradingUtils.mergeChanged(null, (TransferObject) elementData[minSize]);
        }
    }

    @Override
    public String toString() {
        return "ListTO(super=" + super.toString() + ")";
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subtractInto(TransferObject otherbase, TransferObject targetTO) {
        super.subtractInto(otherbase, targetTO);
        ListTO<I> other = (ListTO<I>) otherbase;
        ListTO<I> target = (ListTO<I>) targetTO;
        // With a null other, every element is compared against null, so the target gets each
        // element's change from nothing.
        int minSize = Math.min(this.size, other != null ? other.size : this.size);
        for (int i = minSize - 1; i >= 0; --i) {
            target.elementData[i] =
                    TradingUtils.getChangeBetween(other != null ? (TransferObject) other.elementData[i] : null, (TransferObject) elementData[i]);
        }
        for (int i = this.size - 1; i >= minSize; --i) {
            target.elementData[i] = TradingUtils.getChangeBetween(null, (TransferObject) elementData[i]);
        }
        // The target always ends with this list's size, whether the other list is longer or
        // shorter.
        target.size = this.size;
    }
}
