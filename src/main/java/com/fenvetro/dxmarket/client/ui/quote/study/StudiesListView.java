/*
 * Lists chart studies through the generic list view, supplying the row layout, the divider, a
 * StudyListAdapter and a click event that carries the tapped item and its position. The adapter
 * gives each row a StudyItemViewHolder built with its chartDataHolder, and stamps the row's
 * current position on that holder whenever a view is fetched. setChartDataHolder needs
 * createAdapter to have run first, and only holders created after the call receive the new state.
 */
package com.fenvetro.dxmarket.client.ui.quote.study;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.list.GenericListView;

import app.core.BaseViewHolder2;
import app.core.ChartStudyState;
import app.core.GenericListAdapter;
import app.core.MessageSink;
import app.core.StudyItem;
import app.core.StudyItemViewHolder;
import app.core.UiEventHandler;
import app.core.ViewHolderConfig;

public class StudiesListView extends GenericListView {

    /**
     * Also a MessageSink whose display does nothing, so messages sent to it are dropped.
     */
    public static class StudyListItemClickedEvent extends UIListClickedEvent<StudyItem> implements MessageSink {
        public final int position;

        public StudyListItemClickedEvent(Object source, StudyItem data, int position) {
            super(source, data);
            this.position = position;
        }

        @Override
        public boolean accept(UiEventHandler handler) {
            return handler.onStudyListItemClicked(this);
        }

        @Override
        public void display(String message) {
        }
    }


    public StudyListAdapter adapter;

    public StudiesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GenericListAdapter<StudyItem> createAdapter(int listItemLayoutId) {
        adapter = new StudyListAdapter(getContext(), listItemLayoutId, this);
        return adapter;
    }

    @Override
    public UIListClickedEvent<StudyItem> createClickEvent(Object item, int position) {
        StudyItem studyItem = (StudyItem) item;
        return new StudyListItemClickedEvent(this, studyItem, position);
    }

    @Override
    public int getListItemLayoutId() {
        return R.layout.study_list_item;
    }

    @Override
    public int getDividerResource() {
        return R.drawable.study_list_divider;
    }

    public static class StudyListAdapter extends GenericListAdapter<StudyItem> {

        public ChartStudyState chartDataHolder;

        public StudyListAdapter(Context context, int listItemLayoutId, ViewHolderConfig viewHolderConfig) {
            super(context, listItemLayoutId, viewHolderConfig);
        }

        @Override
        public BaseViewHolder2 createBinder(Context context, View root, ViewHolderConfig uiEventProcessor) {
            // The holder is given the chartDataHolder current at creation time.
            return new StudyItemViewHolder(context, root, uiEventProcessor, chartDataHolder);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            ((StudyItemViewHolder) view.getTag()).position = position;
            return view;
        }
    }

    @Override
    public StudyListAdapter getAdapter() {
        return (StudyListAdapter) super.getAdapter();
    }

    public void setChartDataHolder(ChartStudyState chartDataHolder) {
        // Throws NullPointerException if called before createAdapter has set adapter.
        adapter.chartDataHolder = chartDataHolder;
    }
}
