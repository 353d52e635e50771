/*
 * Keeps the looked-up name view and the last bound study, so later code can ask which study a row
 * shows. bindData casts whatever the adapter passes to StudyItem, so data of any other type fails
 * with a ClassCastException.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldalin.dx.R;

/**
 * Binds one row of the studies list: the study's full name, dimmed while the study is switched off.
 */
public class StudyItemViewHolder extends BaseViewHolder2 {

    public final ChartStudyState chartState;
    public final TextView name;
    public StudyItem study;
    /** The row's place in the list, set by the list's adapter. */
    public int position;

    public StudyItemViewHolder(Context context, View root, ViewHolderConfig config, ChartStudyState chartState) {
        super(context, config);
        this.chartState = chartState;
        this.name = root.findViewById(R.id.study_list_item_name);
    }

    @Override
    public void bindData(Object data) {
        study = (StudyItem) data;
        name.setText(study.description.localizedFullName);
        // Alpha is set on every bind, so a reused row never keeps the dimming of the study it
        // showed before.
        name.setAlpha(study.enabled ? 1f : 0.5f);
    }
}
