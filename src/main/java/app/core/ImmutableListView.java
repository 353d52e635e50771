/*
 * Read-only List that forwards every List method to an unmodifiable wrapper built in the
 * constructor. Reads such as get, size, contains and iteration come from the given list. The
 * wrapper is a view, not a copy, so later changes made through the original list still show here.
 * Every mutator, including add, remove, set, clear and their bulk forms, reaches the wrapper and
 * throws UnsupportedOperationException. The class also marks itself RandomAccess.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ImmutableListView<E> implements List<E>, RandomAccess {
    public final List<E> list;

    public ImmutableListView(final List<E> list) {
        // A null list throws NullPointerException here.
        this.list = Collections.unmodifiableList(list);
    }

    @Override
    public boolean add(@NonNull E e) {
        return this.list.add(e);
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends E> c) {
        return this.list.addAll(c);
    }

    @Override
    public void clear() {
        this.list.clear();
    }

    @Override
    public boolean contains(@Nullable Object o) {
        return this.list.contains(o);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> c) {
        return this.list.containsAll(c);
    }

    @Override
    public boolean equals (@Nullable Object o) {
        // Equality follows the List contract: this view equals any List with the same elements in
        // the same order, including the original list.
        return this.list.equals(o);
    }

    @NonNull
    @Override
    public E get(int index) {
        return this.list.get(index);
    }

    @Override
    public int hashCode() {
        return this.list.hashCode();
    }

    @Override
    public int indexOf(@Nullable Object o) {
        return this.list.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return this.list.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<E> iterator() {
        // Iterators and list iterators come from the wrapper, so their remove, set and add throw
        // as well.
        return this.list.iterator();
    }

    @Override
    public int lastIndexOf(@Nullable Object o) {
        return this.list.lastIndexOf(o);
    }

    @NonNull
    @Override
    public ListIterator<E> listIterator() {
        return this.list.listIterator();
    }

    @Override
    public boolean remove(@Nullable Object o) {
        return this.list.remove(o);
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        return this.list.removeAll(c);
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> c) {
        return this.list.retainAll(c);
    }

    @NonNull
    @Override
    public E set(int index, @NonNull E element) {
        return this.list.set(index, element);
    }

    @Override
    public int size() {
        return this.list.size();
    }

    @NonNull
    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        // The returned sublist is also unmodifiable, but it is a plain List and not this view
        // type.
        return this.list.subList(fromIndex, toIndex);
    }

    @Nullable
    @Override
    public Object[] toArray() {
        return this.list.toArray();
    }

    @Override
    public void add(int arg0, @NonNull E arg1) {
        this.list.add(arg0, arg1);
    }

    @Override
    public boolean addAll(int arg0, @NonNull Collection<? extends E> arg1) {
        return this.list.addAll(arg0, arg1);
    }

    @NonNull
    @Override
    public ListIterator<E> listIterator(int arg0) {
        return this.list.listIterator(arg0);
    }

    @Override
    public E remove(int arg0) {
        return this.list.remove(arg0);
    }

    @Override
    public <T> T[] toArray(@Nullable T[] arg0) {
        // Follows the toArray contract: the given array is filled if it is large enough, otherwise
        // a new one of the same component type is allocated.
        return this.list.toArray(arg0);
    }
}
