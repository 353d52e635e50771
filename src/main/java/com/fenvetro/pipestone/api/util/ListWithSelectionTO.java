/*
 * Pairs a ListTO with an int selection and a transient modCount, and treats them as one transfer
 * object. Serialization writes the list as a nested message and then the selection. modCount is
 * never written, compared or hashed, and is only set from the list's modCount at construction.
 * Diffs handle the list through TradingUtils.getChangeBetween and mergeChanged, and the selection
 * as a plain number. subtractInto stores the selection difference and applyDiff adds it back.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class ListWithSelectionTO<E extends TransferObject> extends BaseTransferObject {
    public ListTO<E> list;
    public int selection;
    public transient int modCount;

    static {
        (new ListWithSelectionTO<>()).validate();
    }

    @SuppressWarnings("unchecked")
    public ListWithSelectionTO() {
        super();
        ListTO<E> list = (ListTO<E>) ListTO.EMPTY;
        int selection = -1;
        this.list = list;
        checkMutable();
        Objects.requireNonNull(list, "Cannot set null value to transfer object field");
        // Only the upper bound of the selection is checked.
        if (selection >= list.size())
            throw new IllegalArgumentException("Invalid selection " + selection + " for list of size " + list.size());
        this.list = list;
        this.selection = selection;
        this.modCount = list.modCount;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ListWithSelectionTO)) {
            return false;
        }
        ListWithSelectionTO<?> that = (ListWithSelectionTO<?>) other;
        if (!super.equals(other)) {
            return false;
        }
        Object this$list = this.list;
        Object other$list = that.list;
        if (this$list == null ? other$list != null : !this$list.equals(other$list)) {
            return false;
        }
        return this.selection == that.selection;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The cast checks only the raw ListTO type; the element type E is not checked.
        this.list = (ListTO<E>) in.readObject();
        this.selection = in.readInt();
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = super.hashCode();
        Object  $list = this.list;
        result = result * PRIME + ($list == null ? 0 : $list.hashCode());
        result = result * PRIME + this.selection;
        return result;
    }

    @Override
    public TransferObject copy(TransferObject other) {
        checkState();
        ListWithSelectionTO<E> newTO = new ListWithSelectionTO<E>();
        this.subtractInto(other, newTO);
        return newTO;
    }

    @Override
    public boolean validate() {
        boolean result = super.validate();
        if (result) {
            Object list = this.list;
            // A null list fails the instanceof test and is skipped, and the result reflects only
            // the base check.
            if (list instanceof TransferObject) {
                ((TransferObject) list).validate();
            }
        }

        return result;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.list);
        int selection = this.selection;
        out.writeInt(selection);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void applyDiff(BaseTransferObject otherbase) {
        ListWithSelectionTO<?> other = (ListWithSelectionTO<?>) otherbase;
        // Merges the list change into the current list and adds the selection delta; with
        // selection 3 and a change of 2, the result is 5.
        this.list = (ListTO<E>) TradingUtils.mergeChanged(other.list, this.list);
        this.selection += other.selection;
    }


    @Override
    public String toString() {
        return "ListWithSelectionTO(super=" + super.toString() + ", list=" + this.list + ", selection=" + this.selection + ", modCount=" + this.modCount + ")";
    }

    @Override
    @SuppressWarnings("unchecked")
    public void subtractInto(TransferObject otherbase, TransferObject targetTO) {
        super.subtractInto(otherbase, targetTO);
        ListWithSelectionTO<E> target = (ListWithSelectionTO<E>) targetTO;
        ListWithSelectionTO<E> other = (ListWithSelectionTO<E>) otherbase;
        // Without a baseline, the target shares this list instead of a computed change, and it
        // keeps the absolute selection.
        target.list = other != null ? (ListTO<E>) TradingUtils.getChangeBetween(other.list, this.list) : this.list;
        if (other != null)
            target.selection = this.selection - other.selection;
        else
            target.selection = this.selection;
    }
}
