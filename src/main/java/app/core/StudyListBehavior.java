/*
 * Connects a studies list view to shared chart state. The constructor gives the list the chart
 * data and registers this behavior with the list's performer. In modes 0 and 1 it also loads the
 * selected studies at once. Each later list passed to bindData goes through updateStudies. That
 * method refreshes the header and the adapter, and in mode 0 also sizes the list to fit every row.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.quote.study.StudiesListView;

import java.util.List;

public class StudyListBehavior extends BaseViewHolder2 {

    public final StudiesListView studyListView;
    public final View studiesHeader;
    public final ChartStudyState chartData;

    public StudyListBehavior(Context context, View view, ViewHolderConfig constructorParams, ChartStudyState chartData) {
        super(context, constructorParams);
        this.chartData = chartData;
        chartData.label = "";
        studiesHeader = view.findViewById(R.id.studies_header);
        StudiesListView findViewById = (StudiesListView) view.findViewById(R.id.study_list_view);
        this.studyListView = findViewById;
        findViewById.setChartDataHolder(chartData);
        findViewById.getPerformer().addListener(this);
        int i = chartData.studyItemMode;
        // Only modes 0 and 1 fill the list at construction; other modes wait for data to be bound.
        if (i == 0 || i == 1) {
            updateStudies(chartData.chartParams.seriesSelector.getSelectedStudies());
        }
    }

    @Override
    public Object extractData(Object obj) {
        // A list is passed through unchanged. Any other non-null object reloads the selected
        // studies from the chart state directly and returns null. Null returns null with no
        // update.
        if (obj instanceof List) {
            return obj;
        }
        if (obj != null) {
            updateStudies(this.chartData.chartParams.seriesSelector.getSelectedStudies());
        }
        return null;
    }

    @Override
    public void bindData(Object obj) {
        updateStudies((List) obj);
    }

    public final void updateStudies(List list) {
        View view = this.studiesHeader;
        // The header may be absent from the layout. When present, it is hidden while the list is
        // empty.
        if (view != null) {
            ViewExtensionsKt.setVisible(view, !list.isEmpty());
        }
        StudiesListView.StudyListAdapter adapter = this.studyListView.getAdapter();
        // Replaces the adapter's data with a new ListUpdate and then redraws every row.
        adapter.dataSet = new ListUpdate<>(list);
        adapter.notifyDataSetChanged();
        if (this.chartData.studyItemMode == 0) {
            // Size the list to the total height of its rows.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.studyListView.getWidth(), 0);
            GenericListAdapter listAdapter = this.studyListView.getAdapter();
            int count = listAdapter.getCount();
            int i = 0;
            View view2 = null;
            for (int i2 = 0; i2 < count; i2++) {
                // Reuses the previous row view as the convertView, so only one view is inflated
                // for measuring.
                view2 = listAdapter.getView(i2, view2, this.studyListView);
                if (i2 == 0) {
                    // A height of -2 is WRAP_CONTENT.
                    view2.setLayoutParams(new ViewGroup.LayoutParams(makeMeasureSpec, -2));
                }
                // The height spec 0 is also UNSPECIFIED, so each row reports its natural height.
                view2.measure(makeMeasureSpec, 0);
                i += view2.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = this.studyListView.getLayoutParams();
            // One divider is counted per row. For example, 3 rows of 40px with 1px dividers give 3
            // × 1 + 120 = 123px.
            layoutParams.height = (this.studyListView.getDividerHeight() * listAdapter.getCount()) + i;
            this.studyListView.setLayoutParams(layoutParams);
            this.studyListView.requestLayout();
        }
    }
}
