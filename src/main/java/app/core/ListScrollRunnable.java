/*
 * Runnable that, when run, scrolls a ListView so the item at position sits offset pixels below the
 * list's top edge, then requests a fresh layout.
 */
package app.core;

import android.widget.ListView;

public final class ListScrollRunnable implements Runnable {
    public final ListView list;
    public final int position;
    public final int offset;

    public ListScrollRunnable(ListView list, int position, int offset) {
        this.list = list;
        this.position = position;
        this.offset = offset;
    }

    @Override
    public final void run() {
        ListView listView = this.list;
        listView.setSelectionFromTop(this.position, this.offset);
        listView.requestLayout();
    }
}
