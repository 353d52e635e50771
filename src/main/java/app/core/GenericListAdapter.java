/*
 * Base adapter for AbsListView lists that reuses row views through a holder stored in each view's
 * tag, and reads rows, sections and section positions from one SectionedItems set. submitData
 * swaps the whole set and notifies the list; subclasses supply only the holder through
 * createBinder.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import androidx.annotation.LayoutRes;

/**
 * List adapter whose rows are inflated from one layout and bound by a BaseViewHolder2 made for
 * each row view and kept in its tag; a recycled view keeps its holder. Row events go to the
 * adapter's ViewHolderConfig.
 */
public abstract class GenericListAdapter<T> extends BaseAdapter implements SectionIndexer, AbsListView.OnScrollListener {

    public final Context context;

    @LayoutRes
    public final int listItemLayoutId;

    public final ViewHolderConfig viewHolderConfig;

    /**
     * Starts as an update built from null, so the adapter holds a data set before the first
     * submitData.
     */
    public SectionedItems<T> dataSet = new ListUpdate<>(null);

    public GenericListAdapter(Context context, @LayoutRes int listItemLayoutId, ViewHolderConfig viewHolderConfig) {
        this.context = context;
        this.listItemLayoutId = listItemLayoutId;
        this.viewHolderConfig = viewHolderConfig;
    }

    /**
     * Called once per inflated row view; the holder it returns must be a BaseViewHolder2 because
     * getView casts the tag back to that type.
     */
    public abstract BaseViewHolder2 createBinder(Context context, View root, ViewHolderConfig viewHolderConfig);

    /**
     * Replaces every row and redraws the list.
     */
    public void submitData(SectionedItems<T> data) {
        this.dataSet = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSet.getItems().size();
    }

    @Override
    public T getItem(int position) {
        return dataSet.getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item when submitData reorders the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        BaseViewHolder2 binder;
        // A null convertView means there is nothing to recycle: inflate a row against parent for
        // its layout params without attaching it, then store its new holder in the tag. A recycled
        // view keeps the holder it was created with.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(listItemLayoutId, parent, false);
            binder = createBinder(context, view, viewHolderConfig);
            view.setTag(binder);
        } else {
            binder = (BaseViewHolder2) view.getTag();
        }
        binder.bindData(getItem(position));
        return view;
    }

    @Override
    public Object[] getSections() {
        return dataSet.getSections();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return dataSet.getPositionForSection(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return dataSet.getSectionForPosition(position);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
