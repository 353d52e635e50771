/*
 * Lists news items grouped by day through a DayGroupedAdapter and turns a tap on an item into a
 * NewsListViewClickedEvent. That event double-dispatches to a handler's onNewsListViewClicked.
 * handleEvent refreshes the adapter for such clicks, then passes every event on through the
 * performer, whose result it returns.
 */
package com.fenvetro.dxmarket.client.ui.news;

import android.content.Context;
import android.util.AttributeSet;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.list.GenericListView;

import app.core.DayGroupedAdapter;
import app.core.GenericListAdapter;
import app.core.TimestampedKey;
import app.core.UIEvent;
import app.core.UiEventHandler;

public class NewsListView extends GenericListView {

    public NewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean handleEvent(UIEvent e) {
        // The refresh comes before dispatch, and the event is forwarded whether or not it is a
        // news click.
        if (e instanceof NewsListViewClickedEvent) {
            getAdapter().notifyDataSetChanged();
        }
        return getPerformer().dispatchTo(this, e);
    }

    @Override
    public GenericListAdapter<TimestampedKey> createAdapter(int layoutId) {
        return new DayGroupedAdapter(getContext(), layoutId, this);
    }

    @Override
    public int getDividerResource() {
        return R.drawable.list_divider_left_padded;
    }

    @Override
    public int getListItemLayoutId() {
        return R.layout.news_item_layout;
    }

    @Override
    public UIListClickedEvent createClickEvent(Object o, int position) {
        // Items must be TimestampedKey, or the cast throws ClassCastException.
        TimestampedKey newsItem = (TimestampedKey) o;
        return new NewsListViewClickedEvent(this, newsItem);
    }

    @Override
    public DayGroupedAdapter getAdapter() {
        return (DayGroupedAdapter) super.getAdapter();
    }

    public static class NewsListViewClickedEvent extends UIListClickedEvent<TimestampedKey> {

        public NewsListViewClickedEvent(Object src, TimestampedKey item) {
            super(src, item);
        }

        @Override
        public boolean accept(UiEventHandler handler) {
            // Double dispatch: the handler's return value tells the caller whether it consumed the
            // click.
            return handler.onNewsListViewClicked(this);
        }
    }
}
