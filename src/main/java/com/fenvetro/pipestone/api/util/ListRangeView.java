/*
 * Presents a range of an AbstractListTO as a List, mapping each view index to root index offset
 * plus index. Reads and writes go through root's get, set, add and remove, except clear, which
 * shifts root.elementData itself. The view keeps its own size and records root.modCount after each
 * change it makes, so a change made to root by anything else makes the next checked call throw
 * ConcurrentModificationException. The inner iterator records the view's count in the same way, so
 * view edits made outside the iterator invalidate it, while the iterator's own remove and add
 * resynchronize it.
 */
package com.fenvetro.pipestone.api.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public class ListRangeView<I> implements List<I> {
    public final AbstractListTO<I> root;
    public final int offset;
    /**
     * Number of elements in the range; only this view's add, remove and clear change it, and the
     * modCount check catches changes made to root by anything else.
     */
    public int size;
    /**
     * Value of root.modCount after this view's last own change; set, add, remove and clear each
     * copy it back after touching root.
     */
    public int expectedModCount;

    /**
     * toIndex is exclusive: bounds 2 and 5 give offset 2 and size 3.
     */
    public ListRangeView(AbstractListTO<I> root, int fromIndex, int toIndex) {
        this.root = root;
        this.offset = fromIndex;
        this.size = toIndex - fromIndex;
        expectedModCount = root.modCount;
    }

    public final void checkForComodification() {
        // A mismatch means root was modified by something other than this view since the view last
        // synced.
        if (root.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean add(I i) {
        checkForComodification();

        // Appends at the end of the range, which is root index offset plus size, not at the end of
        // root.
        add(size, i);

        return true;
    }

    @Override
    public boolean addAll(Collection<? extends I> collection) {
        checkForComodification();

        boolean changed = false;
        // Each element goes through add, so size and expectedModCount follow every insertion; the
        // result is true exactly when the collection was non-empty.
        for (I value : collection) {
            add(value);
            changed = true;
        }

        return changed;
    }

    @Override
    public void clear() {
        checkForComodification();

        // Removes the range by sliding root's tail down over it: with root size 10, offset 2 and
        // size 3, elements 5 to 9 move to 2 to 6, the new size is 7 and slots 7 to 9 are nulled.
        // modCount rises once for the whole clear.
        int removalStart = offset + size;
        root.modCount++;
        int viewMoved = root.size - removalStart;
        System.arraycopy(root.elementData, removalStart, root.elementData, offset, viewMoved);
        int newSize = root.size - (removalStart - offset);
        // Slots past the new end are nulled so root no longer holds the references that were moved
        // down.
        for (int i = newSize; i < root.size; i++) {
            root.elementData[i] = null;
        }
        root.size = newSize;
        // Resyncing after its own clear keeps this view usable, now empty.
        expectedModCount = root.modCount;
        size = 0;
    }

    @Override
    public boolean contains(Object o) {
        checkForComodification();

        // Only the view's own range of root is searched, so equal elements before offset are
        // ignored.
        for (int i = 0; i < size; i++) {
            I element = get(i);
            if (o == null ? element == null : o.equals(element)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        checkForComodification();

        // Stops at the first element not found in the range; an empty collection yields true.
        for (Object o : collection) {
            if (!contains(o)) {
                return false;
            }
        }

        return true;
    }

    public final void checkIndex(int index) {
        if (!isValidIndex(index)) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size);
        }
    }

    /**
     * Accepts 0 to size - 1; add widens this to allow size itself.
     */
    public final boolean isValidIndex(int i) {
        return 0 <= i && i < size;
    }

    @Override
    public I get(int index) {
        checkForComodification();

        // With offset 4, view index 1 reads root index 5.
        return root.get(offset + index);
    }

    @Override
    public int indexOf(Object o) {
        checkForComodification();

        for (int i = 0; i < size; i++) {
            if (get(i).equals(o)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean isEmpty() {
        checkForComodification();
        return size == 0;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public Iterator<I> iterator() {
        return listIterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        checkForComodification();

        // Scans from the end so the highest matching view index is returned.
        for (int i = size - 1; i >= 0; i--) {
            if (get(i).equals(o)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public ListIterator<I> listIterator() {
        return listIterator(0);
    }

    @Override
    public boolean remove(Object o) {
        checkForComodification();

        // indexOf yields -1 when the element is absent, which isValidIndex rejects, so nothing is
        // removed and false is returned.
        int index = indexOf(o);
        if (isValidIndex(index)) {
            remove(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        checkForComodification();

        boolean changed = false;
        // Removal goes through the iterator so its cursor steps back over each removed element and
        // the scan still visits every remaining one.
        ListIterator<I> iter = listIterator();
        while (iter.hasNext()) {
            if (collection.contains(iter.next())) {
                iter.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        checkForComodification();

        boolean changed = false;
        ListIterator<I> iter = listIterator();
        while (iter.hasNext()) {
            // Keeps only elements the collection contains; everything else in the range is removed
            // through the iterator.
            if (!collection.contains(iter.next())) {
                iter.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public I set(int index, I i) {
        checkIndex(index);
        checkForComodification();

        // Copying modCount after root's set keeps the view valid whether or not root's set
        // advanced it.
        I previous = root.set(offset + index, i);
        expectedModCount = root.modCount;
        return previous;
    }

    @Override
    public int size() {
        checkForComodification();
        return size;
    }

    @Override
    public List<I> subList(int fromIndex, int toIndex) {
        checkForComodification();
        // Bounds are relative to this view but the new view is anchored on root: fromIndex 1 on a
        // view at offset 4 starts at root index 5.
        return new ListRangeView<>(root, offset + fromIndex, offset + toIndex);
    }

    @Override
    public Object[] toArray() {
        checkForComodification();

        Object[] rootArray = root.toArray();
        // When the view holds as many elements as root, root's array is returned as is instead of
        // a copied range.
        if (size == root.size()) {
            return rootArray;
        }
        return Arrays.copyOfRange(rootArray, offset, offset + size);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T[] toArray(T[] ts) {
        checkForComodification();

        Object[] rootArray = root.toArray();
        if (ts.length >= size) { // checkForComodification() is done
            // A large enough caller array is filled from index 0, and the slot just after the last
            // element is set to null, as the Collection contract asks.
            System.arraycopy(rootArray, offset, ts, 0, size);
            if (ts.length > size) {
                ts[size] = null;
            }
            return ts;
        }
        // Otherwise a new array of the caller array's runtime type is made from the range.
        return (T[]) Arrays.copyOfRange(rootArray, offset, offset + size, ts.getClass());
    }

    @Override
    public void add(int index, I i) {
        if (!isValidIndex(index)
            && index != size // can add to the end of the list, as in ListIterator#add
        ) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size);
        }
        checkForComodification();
        // Root shifts later elements right; resyncing the count and growing size keep this view in
        // step with that shift.
        root.add(offset + index, i);
        expectedModCount = root.modCount;
        size++;
    }

    @Override
    public boolean addAll(int index, Collection<? extends I> collection) {
        checkForComodification();

        boolean changed = false;
        for (I value : collection) {
            // index advances after each insert so the elements keep their order: adding [a, b] at
            // 1 puts a at 1 and b at 2.
            add(index++, value);
            changed = true;
        }
        return changed;
    }

    @Override
    public I remove(int index) {
        checkIndex(index);
        checkForComodification();

        // Root shifts later elements left, so size shrinks by one and the count is resynced.
        I removed = root.remove(offset + index);
        expectedModCount = root.modCount;
        size--;
        return removed;
    }

    @Override
    @SuppressWarnings("NullableProblems")
    public ListIterator<I> listIterator(int i) {
        checkForComodification();
        // cursor starts at the given index, so the first next returns element i and the first
        // previous returns element i - 1.
        return new ListRangeIterator(i);
    }

    public class ListRangeIterator implements ListIterator<I> {
        /**
         * Index returned by the last next or previous, or -1 once remove or add has used or
         * cleared it; remove and set require it to be non-negative.
         */
        public int lastReturned = -1;
        /**
         * Snapshot of the view's count, not root's; the view's own checks cover root.
         */
        public int expectedModCount = ListRangeView.this.expectedModCount;
        public int cursor;

        public ListRangeIterator(int index) {
            cursor = index;
        }

        // Detects changes made to the view past this iterator
        public final void checkForComodification() {
            if (ListRangeView.this.expectedModCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public boolean hasNext() {
            // Reads the view's live size, so elements added or removed through this iterator are
            // counted.
            return cursor != ListRangeView.this.size;
        }

        @Override
        public I next() {
            checkForComodification();

            int i = cursor;
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            cursor = i + 1;
            lastReturned = i;
            return ListRangeView.this.get(i);
        }

        @Override
        public boolean hasPrevious() {
            return cursor != 0;
        }

        @Override
        public I previous() {
            checkForComodification();

            int i = cursor - 1;
            if (!hasPrevious()) {
                throw new NoSuchElementException();
            }
            cursor = i;
            // After previous, lastReturned equals cursor, so a following remove leaves cursor
            // where it is.
            lastReturned = i;
            return ListRangeView.this.get(i);
        }

        @Override
        public int nextIndex() {
            return cursor;
        }

        @Override
        public int previousIndex() {
            return cursor - 1;
        }

        @Override
        public void remove() {
            checkForComodification();

            if (lastReturned < 0) {
                throw new IllegalStateException();
            }
            try {
                ListRangeView.this.remove(lastReturned);
                // After next, cursor was lastReturned + 1; stepping it back lets the next call to
                // next return the element that slid into the removed slot.
                cursor = lastReturned;
                lastReturned = -1;
                // The view changed its own count while removing; adopting it keeps this iterator
                // valid.
                expectedModCount = ListRangeView.this.expectedModCount;
            } catch (IndexOutOfBoundsException e) {
                // An index that no longer fits the view means the range shrank behind this
                // iterator.
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public void set(I i) {
            checkForComodification();

            if (lastReturned < 0) {
                throw new IllegalStateException();
            }
            try {
                ListRangeView.this.set(lastReturned, i);
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public void add(I i) {
            checkForComodification();

            try {
                // Inserting at cursor and then advancing it means next returns the element that
                // followed the insertion point and previous returns the new element.
                ListRangeView.this.add(cursor, i);
                cursor++;
                // Clearing lastReturned makes a remove or set right after add throw
                // IllegalStateException.
                lastReturned = -1;
                expectedModCount = ListRangeView.this.expectedModCount;
            } catch (IndexOutOfBoundsException e) {
                throw new ConcurrentModificationException();
            }
        }
    }
}
