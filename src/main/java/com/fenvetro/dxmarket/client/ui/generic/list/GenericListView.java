/*
 * Base list view that wires together an adapter made by the subclass, item clicks and scroll
 * callbacks. The constructor asks overridable hooks for the layouts, the divider and the adapter.
 * handleItemClick turns a clicked position into a UIEvent and dispatches it on performer, the
 * list's own EventBus, on which the list registers itself; the event is sectioned when the
 * subclass implements SectionedClickFactory. ScrollDispatcher is installed as the scroll listener:
 * it feeds the adapter first, then any listener passed to setOnScrollListener.
 */
package com.fenvetro.dxmarket.client.ui.generic.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import androidx.annotation.LayoutRes;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.event.AbstractUIEvent;

import app.core.App;
import app.core.DensityUtil;
import app.core.EventBus;
import app.core.GenericListAdapter;
import app.core.GenericListItemClickListener;
import app.core.ListViewBase;
import app.core.UIEvent;
import app.core.ViewHolderConfig;
import app.core.WeakListenerList;

public abstract class GenericListView<T> extends ListViewBase implements ViewHolderConfig {

    /**
     * Built by createAdapter during construction. Its dataSet supplies the items and sections that
     * handleItemClick looks up by position.
     */
    public final GenericListAdapter<T> adapter;
    public final EventBus performer = new WeakListenerList();
    public final ScrollDispatcher scrollListener = new ScrollDispatcher();

    /**
     * Hooks such as createAdapter and getListItemLayoutId run inside this constructor, before a
     * subclass's own field initializers, so overrides must not depend on subclass fields.
     */
    public GenericListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setOnItemClickListener(new GenericListItemClickListener(this));

        adapter = createAdapter(getListItemLayoutId());
        setAdapter(adapter);

        // Installs the dispatcher through super, because this class's setOnScrollListener only
        // stores an external listener.
        setOnScrollListenerImpl(scrollListener);
        int defaultSectionHeaderLayoutId = getDefaultSectionHeaderLayoutId();
        if (defaultSectionHeaderLayoutId > 0) {
            setPinnedHeaderView(LayoutInflater
                    .from(context)
                    .inflate(defaultSectionHeaderLayoutId, null));
            setDividerHeight(0);
        }

        // Registers the list on its own bus, the same bus that handleEvent dispatches through.
        performer.addListener(this);
        setDivider(context.getResources().getDrawable(getDividerResource()));
        setDividerHeight(DensityUtil.dpToPx(context, getRequiredDividerHeight()));
        setVerticalScrollBarEnabled(false);//it will be enabled on scroll
    }

    private void setOnScrollListenerImpl(final OnScrollListener onScrollListener) {
        super.setOnScrollListener(onScrollListener);
    }

    @Override
    public boolean handleEvent(final UIEvent event) {
        return getPerformer().dispatchTo(this, event);
    }

    public void handleItemClick(final View view, final int position) {
        // position is used directly as an index into the adapter's items. For sections it is also
        // mapped to a section index: if getSectionForPosition(5) returns 1, the header is
        // getSections()[1].
        final T item = adapter.dataSet.getItems().get(position);

        // Checked on the runtime class, so a subclass opts into sectioned events just by
        // implementing SectionedClickFactory, and createClickEvent is then bypassed.
        if(this instanceof SectionedClickFactory){
            final Object section = adapter.getSections()[adapter.dataSet.getSectionForPosition(position)];
            final EventBus eventBus = getPerformer();
            eventBus.dispatch(((SectionedClickFactory)this).createSectionedEvent(
                    section, item, position));
        } else {
            getPerformer().dispatch(createClickEvent(item, position));
        }

    }

    public abstract GenericListAdapter<T> createAdapter(final int rowResourceId);

    /**
     * Used only by lists that don't implement SectionedClickFactory. Whatever it returns,
     * including this default null, goes straight to the performer's dispatch.
     */
    public UIListClickedEvent<T> createClickEvent(final T item, final int position) {
        return null;
    }

    public App getApp() {
        return (App) getContext().getApplicationContext();
    }

    public EventBus getPerformer() {
        return performer;
    }

    @LayoutRes
    public int getDefaultSectionHeaderLayoutId() {
        return 0;
    }

    @LayoutRes
    public abstract int getListItemLayoutId();

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener.externalListener = l;
    }

    public int getDividerResource() {
        return R.drawable.list_divider;
    }

    public float getRequiredDividerHeight() {
        return 1;
    }

    @Override
    public GenericListAdapter<T> getAdapter() {
        return adapter;
    }

    public class ScrollDispatcher implements OnScrollListener {

        public OnScrollListener externalListener;

        @Override
        public void onScroll(
                AbsListView view,
                int firstVisibleItem,
                int visibleItemCount,
                int totalItemCount) {

            adapter.onScroll(
                    view,
                    firstVisibleItem,
                    visibleItemCount,
                    totalItemCount);
            if (externalListener != null) {
                externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }

        @Override
        public void onScrollStateChanged(
                AbsListView view,
                int scrollState) {
            // The scroll bar turns on once a touch scroll starts and off at idle. The fling state
            // changes nothing, so during a fling the bar keeps whatever state it had.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                setVerticalScrollBarEnabled(true);
            } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                setVerticalScrollBarEnabled(false);
            }
            // In both callbacks the adapter is notified before the external listener.
            adapter.onScrollStateChanged(view, scrollState);
            if (externalListener != null) {
                externalListener.onScrollStateChanged(view, scrollState);
            }
        }
    }

    public static abstract class UIListClickedEvent<T> extends AbstractUIEvent {

        public final T item;

        public UIListClickedEvent(final Object source, final T item) {
            super(source);
            this.item = item;
        }

    }

    public abstract static class SectionedUIListClickedEvent<SectionType, ItemType> extends UIListClickedEvent<ItemType>{

        /**
         * Passes null as both source and item, so getSource() and item are null for these events.
         */
        protected SectionedUIListClickedEvent(){
            super(null, null);
        }
    }
}
