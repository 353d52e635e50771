/*
 * Stores a row's values in an EnumMap keyed by ValueKeys, so a later put replaces the earlier
 * value for the same key.
 */
package app.core;

import androidx.annotation.Nullable;

import java.util.EnumMap;
import java.util.Map;

/**
 * The values of one key-value cell, by {@link ValueKeys}.
 */
public class RowData {
    /** A row with no values. */
    public static final RowData EMPTY = new RowData(null);

    public final Store store = new Store();

    /**
     * @param initial values the row starts with, or null for none
     */
    public RowData(@Nullable Map<ValueKeys, ?> initial) {
        if (initial != null) {
            store.entries.putAll(initial);
        }
    }

    public void put(ValueKeys key, Object value) {
        store.entries.put(key, value);
    }

    @Nullable
    public Object get(ValueKeys key) {
        // Returns null both for an absent key and for a key stored with a null value.
        return store.entries.get(key);
    }

    public static class Store {
        public final Map<ValueKeys, Object> entries = new EnumMap<>(ValueKeys.class);
    }
}
