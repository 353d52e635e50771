/*
 * Presents the entries of a SortedEntryMap as a live Set. Each operation reads or writes the
 * backing map directly, and iteration is delegated to an iterator over that map.
 */
package app.core;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet extends AbstractSet {
    public final SortedEntryMap map;

    public MapEntrySet(SortedEntryMap map) {
        super();
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        SortedEntryMap sortedMap = this.map;
        Map.Entry entry = (Map.Entry) obj;
        // An entry whose key is already mapped to an equal value is not stored again, and the call
        // reports false.
        if (contains(entry)) {
            return false;
        }
        // The key must be Comparable, or the cast throws.
        sortedMap.putEntry((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object obj2 = this.map.get(entry.getKey());
        Object value = entry.getValue();
        // Values match when they are the same reference or equal, so a key mapped to a different
        // value counts as absent.
        if (obj2 == value || (obj2 != null && obj2.equals(value))) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // Removes the key only when its mapped value matches, so a stale entry leaves the map
        // unchanged.
        if (!contains(entry)) {
            return false;
        }
        this.map.remove(entry.getKey());
        return true;
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Iterator iterator() {
        return new com.google.android.gms.internal.measurement.EntrySetIterator(this.map);
    }
}
