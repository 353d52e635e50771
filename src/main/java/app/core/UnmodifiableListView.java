/*
 * Read-only List view over another FieldSetList. size, get and getAt read through to the delegate,
 * and adding a field throws UnsupportedOperationException. listIterator and iterator return g and
 * h instances built over this view. makeImmutable returns the view itself, and mutableCopy returns
 * whatever the delegate's copy is.
 */
package app.core;

import com.google.android.gms.internal.measurement.g;
import com.google.android.gms.internal.measurement.h;
import com.google.android.gms.internal.measurement.zzjd;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * AbstractList's default add, set and remove already throw UnsupportedOperationException, so only
 * addField needs overriding.
 */
public final class UnmodifiableListView extends AbstractList<Object> implements RandomAccess, FieldSetList {
    public final FieldSetList delegate;

    public UnmodifiableListView(FieldSetList fieldSetList) {
        this.delegate = fieldSetList;
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator<Object> listIterator(int i) {
        return new g(this, i);
    }

    @Override // java.util.AbstractList, java.util.List, java.util.Collection, java.lang.Iterable
    public final Iterator<Object> iterator() {
        return new h(this);
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        return this.delegate.size();
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        // Casts the delegate to FieldSetArrayList, so get fails with ClassCastException when any
        // other FieldSetList is wrapped.
        return ((FieldSetArrayList) this.delegate).get(i);
    }

    @Override // app.core.FieldSetList
    public final void addField(zzjd value) {
        throw new UnsupportedOperationException();
    }

    @Override // app.core.FieldSetList
    public final Object getAt(int i) {
        return this.delegate.getAt(i);
    }

    @Override // app.core.FieldSetList
    public final List mutableCopy() {
        return this.delegate.mutableCopy();
    }

    @Override // app.core.FieldSetList
    public final FieldSetList makeImmutable() {
        return this;
    }
}
