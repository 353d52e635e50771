/*
 * getCell hands the search to the root group's find and passes its answer on, so the result is
 * null when no cell matches.
 */
package app.core;

import androidx.annotation.Nullable;

/**
 * Holds a key-value tree: its root builds the views, and cells are found by key to update them.
 */
public class KeyValueAdapter {
    public final GroupModel viewFactory;

    public KeyValueAdapter(GroupModel root) {
        this.viewFactory = root;
    }

    @Nullable
    public CellModel getCell(KeyType key) {
        return viewFactory.find(key);
    }
}
