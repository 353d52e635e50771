/*
 * Implements a growable List over an Object array as a transfer object, refusing null elements.
 * Each mutator calls checkMutable first; insertions go through grow, which resizes the array when
 * needed and bumps modCount on every call, while removals shift the tail left and null the freed
 * slot. size counts the live slots at the front of elementData. ListItr records modCount when
 * created and throws ConcurrentModificationException when the list's count has moved without it.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Objects;

public abstract class AbstractListTO<I> extends BaseTransferObject implements List<I> {

    /**
     * Any zero-length store, this shared one included, gets a minimum of 10 slots on its first
     * growth without a known capacity.
     */
    public static final Object[] EMPTY_ELEMENTDATA = new Object[0];

    public AbstractListTO() {
    }

    /**
     * Negative capacities are rejected; zero is allowed and later grows like the empty default.
     * The elementData initializer, though written below, runs before this body, so the assignment
     * here is the one that holds.
     */
    public AbstractListTO(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("Illegal initial capacity: " +
                    initialCapacity);
        } else {
            elementData = new Object[initialCapacity];
        }
    }

    /**
     * grow with a known capacity sizes the array exactly to the collection, so the minimum of 10
     * does not apply; a null element throws NullPointerException. size is taken from
     * collection.size(), so that count must match what the collection iterates.
     */
    public AbstractListTO(Collection<? extends I> collection) {
        grow(collection.size(), true);
        int index = 0;
        for (I object : collection) {
            Objects.requireNonNull(object, "Cannot set null value to transfer object field");
            elementData[index++] = object;
        }

        size = collection.size();
    }

    public Object[] elementData = EMPTY_ELEMENTDATA;

    /**
     * Raised by grow, clear and the removals; set leaves it alone, so replacing an element does
     * not invalidate iterators.
     */
    public transient int modCount;

    public int size;

    /**
     * Insertion positions may equal size, access positions may not: with size 3, add(3, x) passes
     * and get(3) throws.
     */
    public final void rangeCheck(int index, boolean indexMustBeLessThanSize) {
        if (index > size || index < 0 || indexMustBeLessThanSize && index == size) {
            throw new IndexOutOfBoundsException("Index: " + index + ", size: " + size);
        }
    }

    public void grow(int minCapacity, boolean hasKnownCapacity) {
        checkMutable();
        // Only resizes when the request exceeds the current length; modCount below still rises
        // even when nothing is allocated.
        if (minCapacity > elementData.length) {
            // A first growth from an empty array with no known target reserves at least 10 slots,
            // so adding one element to an empty list allocates 10.
            if (elementData.length == 0 && !hasKnownCapacity) {
                minCapacity = Math.max(minCapacity, 10);
            }
            int oldCapacity = elementData.length;
            // Grows by half again: 10 slots needing 11 become 15; when that is still short, the
            // requested minimum is used instead.
            int newCapacity = oldCapacity + (oldCapacity >> 1);
            if (newCapacity - minCapacity < 0) {
                newCapacity = minCapacity;
            }
            // Cap the capacity near the maximum array size
            if (newCapacity - (Integer.MAX_VALUE - 8) > 0) {
                // The comparison above is done by subtraction so it stays correct if the growth
                // step overflowed to a negative value; a negative minCapacity means size plus the
                // request overflowed int, which is reported as OutOfMemoryError.
                if (minCapacity < 0) {
                    throw new OutOfMemoryError();
                }
                // Caps at Integer.MAX_VALUE - 8 unless more is explicitly required, in which case
                // Integer.MAX_VALUE is used.
                newCapacity = minCapacity > Integer.MAX_VALUE - 8 ? Integer.MAX_VALUE : Integer.MAX_VALUE - 8;
            }

            Object[] newElementData = new Object[newCapacity];
            // Copies only the live prefix of size elements; the rest of the new array is null.
            System.arraycopy(elementData, 0, newElementData, 0, size);
            elementData = newElementData;
        }
        modCount++;

    }

    /**
     * The null and index checks come before any change, so a rejected call leaves the list
     * untouched; the tail from index then moves one slot right to open the gap.
     */
    @Override
    public void add(int index, I element) {
        checkMutable();
        Objects.requireNonNull(element, "Cannot set null value to transfer object field");
        rangeCheck(index, false);

        grow(size + 1, false);
        System.arraycopy(elementData, index, elementData, index + 1,
                size - index);
        elementData[index] = element;
        size++;
    }

    @Override
    public boolean add(I object) {
        checkMutable();
        grow(size + 1, false);
        Objects.requireNonNull(object, "Cannot set null value to transfer object field");
        elementData[size++] = object;
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends I> collection) {
        checkMutable();
        int oldSize = size;
        // Reserves room for every element first, then stores them one by one; a null element
        // throws after the earlier ones have already been stored and counted. Returns false only
        // for an empty collection.
        int newSize = oldSize + collection.size();
        grow(newSize, false);

        boolean changed = false;

        for (final I i : collection) {
            Objects.requireNonNull(i, "Cannot set null value to transfer object field");
            elementData[size++] = i;
            changed = true;
        }

        return changed;
    }

    @Override
    public boolean addAll(int index, Collection<? extends I> objects) {
        checkMutable();
        boolean changed = false;
        rangeCheck(index, false);

        int numNew = objects.size();
        grow(size + numNew, false);

        // Opens a gap of numNew slots at index by moving the tail right, then fills it: size 4,
        // index 1 and two new elements move positions 1 to 3 into 3 to 5.
        final int numMoved = size - index;
        if (numMoved > 0) {
            System.arraycopy(elementData, index, elementData, index + numNew, numMoved);
        }

        for (final I i : objects) {
            Objects.requireNonNull(i, "Cannot set null value to transfer object field");
            elementData[index++] = i;
        }

        size += numNew;
        changed = numNew != 0;
        return changed;
    }

    @Override
    public void clear() {
        // Nulls each live slot so the list keeps no references to removed elements; the array's
        // capacity is kept.
        checkMutable();
        modCount++;
        for (int i = 0; i < size; i++) {
            elementData[i] = null;
        }

        size = 0;
    }

    @Override
    public boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    @Override
    public boolean containsAll(Collection<?> objects) {
        Objects.requireNonNull(objects, "Cannot set null value to transfer object field");
        // ATTENTION: semantics of containsAll associated with contains method
        for (final Object o : objects) {
            if (!contains(o)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Requires the exact same runtime class, so instances of different subclasses never compare
     * equal, then compares superclass state, size and each element in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        // TODO: is this correct cast? subclasses equal?
        @SuppressWarnings("unchecked")
        final AbstractListTO<I> that = (AbstractListTO<I>) o;

        if (size != that.size) {
            return false;
        }

        for (int i = 0; i < size; i++) {
            final Object o1 = elementData[i];
            final Object o2 = that.elementData[i];
            if (o1 != o2) {
                if (o1 == null) {
                    return false;
                } else {
                    if (!o1.equals(o2)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public I get(int index) {
        rangeCheck(index, true);
        return (I) elementData[index];
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash, the size and each element in order with factor 31,
        // matching what equals compares.
        int hash = super.hashCode();

        hash = 31 * hash + size;

        for (int i = 0; i < size; i++) {
            hash = 31 * hash + (elementData[i] != null ? elementData[i].hashCode() : 0);
        }

        return hash;
    }

    /**
     * Calls equals on the stored element, which the add and set paths never let be null, so
     * indexOf(null) finds nothing unless an element's equals accepts null.
     */
    @Override
    public int indexOf(Object o) {
        for (int i = 0; i < size; i++) {
            if (elementData[i].equals(o)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public boolean isEmpty() {
        return size == 0;
    }

    @Override
    public Iterator<I> iterator() {
        return new ListItr(0);
    }

    @Override
    public int lastIndexOf(Object o) {
        for (int i = size - 1; i >= 0; i--) {
            if (elementData[i].equals(o)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public ListIterator<I> listIterator() {
        return new ListItr(0);
    }

    @Override
    public ListIterator<I> listIterator(int index) {
        // index may equal size, giving an iterator that starts past the last element.
        rangeCheck(index, false);
        return new ListItr(index);
    }

    /**
     * Removes only the first match, shifting the tail left by one and nulling the vacated last
     * slot; modCount rises only when something is removed.
     */
    @Override
    public boolean remove(Object o) {
        checkMutable();

        for (int i = 0; i < size; i++) {
            if (elementData[i].equals(o)) {
                modCount++;
                final int numMoved = size - i - 1;
                if (numMoved > 0) {
                    System.arraycopy(elementData, i + 1, elementData, i, numMoved);
                }

                elementData[--size] = null;

                return true;
            }
        }

        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public I remove(int index) {
        checkMutable();
        rangeCheck(index, true);

        modCount++;
        I oldValue = (I) elementData[index];

        // Removing index 1 from [a, b, c] moves c into slot 1, clears slot 2 and returns b.
        final int numMoved = size - index - 1;
        if (numMoved > 0) {
            System.arraycopy(elementData, index + 1, elementData, index, numMoved);
        }

        elementData[--size] = null;

        return oldValue;
    }

    @Override
    public boolean removeAll(Collection<?> objects) {
        return batchRemove(objects, false);
    }

    @Override
    public boolean retainAll(Collection<?> objects) {
        return batchRemove(objects, true);
    }

    /**
     * Compacts in place with a read index r and a write index w, keeping an element when its
     * membership in objects equals complement. Removing {b, d} from [a, b, c, d] keeps a and c, so
     * w ends at 2, slots 2 and 3 are nulled, modCount rises by 2 and size becomes 2. Returns
     * whether anything was dropped.
     */
    public final boolean batchRemove(Collection<?> objects, boolean complement) {
        checkMutable();

        boolean modified = false;
        int r = 0, w = 0;
        for (; r < size; r++) {
            if (objects.contains(elementData[r]) == complement) {
                elementData[w++] = elementData[r];
            }
        }
        if (w != size) {
            for (int i = w; i < size; i++) {
                elementData[i] = null;
            }

            modCount += size - w;
            size = w;
            modified = true;
        }
        return modified;
    }

    @SuppressWarnings("unchecked")
    @Override
    public I set(int index, I element) {
        // Replaces in place without touching modCount, so open iterators stay valid.
        checkMutable();
        Objects.requireNonNull(element, "Cannot set null value to transfer object field");
        rangeCheck(index, true);

        I oldValue = (I) elementData[index];
        elementData[index] = element;
        return oldValue;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public List<I> subList(int fromIndex, int toIndex) {
        return new ListRangeView<>(this, fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return Arrays.copyOf(elementData, size);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T[] toArray(T[] ts) {
        // A large enough array is filled in place with a null marker right after the last element,
        // as the List contract asks; otherwise a new array of the argument's runtime type and
        // exact size is returned.
        if (ts.length >= size) {
            System.arraycopy(elementData, 0, ts, 0, size);

            if (ts.length > size) {
                ts[size] = null;
            }

            return ts;
        } else {
            return (T[]) Arrays.copyOf(elementData, size, ts.getClass());
        }
    }

    @Override
    public String toString() {
        // Prints the whole backing array, so unused capacity shows as trailing null entries: one
        // element in a 10-slot array prints it followed by nine nulls.
        return "ListTO" + (elementData == null ? "[]" : Arrays.toString(elementData))
                + ' '
                + super.toString();
    }

    @Override
    public BaseTransferObject clone() {
        // The clone gets its own array trimmed to size, so later changes to either list do not
        // reach the other's storage; the elements themselves are shared.
        AbstractListTO<?> cloned = (AbstractListTO<?>) super.clone();

        cloned.elementData = Arrays.copyOf(this.elementData, size);

        return cloned;
    }

    /**
     * next, previous, add, remove and set first compare the list's modCount with the count
     * recorded here; add and remove resync that count after calling into the list.
     */
    public class ListItr implements ListIterator<I> {

        public int cursor;    // Следующий элемент для возврата

        public int lastRet = -1; // Индекс последнего элемента, возвращаемого прошлыми
                                 // вызовами next или previous. -1, если такого нет.

        public int expectedModCount = modCount; // Ожидаемое значение modCount

        public ListItr(int pos) {
            cursor = pos;
        }

        public final void checkForComodification() {
            if (modCount != expectedModCount) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public void add(I e) {
            checkForComodification();

            // Inserts at the cursor and steps past the new element, so a following previous
            // returns it; clearing lastRet means remove or set need a fresh next or previous. An
            // index error means the list shrank underneath and is reported as concurrent
            // modification.
            try {
                int i = cursor;
                AbstractListTO.this.add(i, e);
                cursor = i + 1;
                lastRet = -1;
                // grow raised modCount during the insert, so the iterator adopts the new value to
                // stay usable.
                expectedModCount = modCount;
            } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                throw new ConcurrentModificationException();
            }
        }

        @Override
        public boolean hasNext() {
            // Does not check modCount; a concurrent change is caught at the next call to next.
            return cursor != size;
        }

        @Override
        public boolean hasPrevious() {
            return cursor != 0;
        }

        @SuppressWarnings("unchecked")
        @Override
        public I next() {
            checkForComodification();

            if (!hasNext()) {
                throw new NoSuchElementException();
            }

            int i = cursor;
            lastRet = i;
            cursor = i + 1;
            return (I) elementData[i];
        }

        @Override
        public int nextIndex() {
            return cursor;
        }

        @SuppressWarnings("unchecked")
        @Override
        public I previous() {
            checkForComodification();

            if (!hasPrevious()) {
                throw new NoSuchElementException();
            }

            int i = cursor - 1;
            cursor = i;
            lastRet = i;
            return (I) elementData[i];
        }

        @Override
        public int previousIndex() {
            return cursor - 1;
        }

        @Override
        public void remove() {
            checkForComodification();

            if (lastRet < 0) {
                throw new IllegalStateException();
            } else {
                try {
                    AbstractListTO.this.remove(lastRet);
                    // Elements after lastRet shifted left, so the cursor moves back to lastRet;
                    // after next this undoes the advance, after previous it is already there.
                    cursor = lastRet;
                    lastRet = -1;
                    expectedModCount = modCount;
                } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                    throw new ConcurrentModificationException();
                }
            }
        }

        @Override
        public void set(I e) {
            checkForComodification();

            if (lastRet < 0) {
                throw new IllegalStateException();
            } else {
                try {
                    // No resync is needed, since set does not change modCount.
                    AbstractListTO.this.set(lastRet, e);
                } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                    throw new ConcurrentModificationException();
                }
            }
        }

    }

}
