/*
 * Routes AdapterView item clicks to the generic list view. Only the clicked row view and its
 * position are passed on; the adapter view and row id are not forwarded.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import com.fenvetro.dxmarket.client.ui.generic.list.GenericListView;

public final class GenericListItemClickListener implements AdapterView.OnItemClickListener {
    public final GenericListView listView;

    public GenericListItemClickListener(GenericListView genericListView) {
        this.listView = genericListView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int itemIndex, long itemId) {
        this.listView.handleItemClick(view, itemIndex);
    }

}
