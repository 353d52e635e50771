/*
 * Copies the caller's rows into a new list, so later changes to the caller's list do not reach the
 * adapter. A null list becomes the shared empty list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A plain list of rows for a list adapter, with no sections. A null list gives no rows.
 */
public class ListUpdate<T> implements SectionedItems<T> {

    public final List<T> items;

    public ListUpdate(List<T> items) {
        this.items = items == null ? Collections.<T>emptyList() : new ArrayList<>(items);
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // With no sections, every section maps to position 0 and every position to section 0.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
}
