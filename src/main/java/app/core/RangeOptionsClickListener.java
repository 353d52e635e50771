package app.core;

import android.view.View;

import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;

import java.util.List;

/**
 * A tap on a parameter chosen from a list on the study settings screen (ClickDispatcher's kind 1):
 * the range dialog gets the choices and the parameter's range, then the screen opens it for the
 * parameter's name.
 */
public final class RangeOptionsClickListener implements View.OnClickListener {
    public final StudySettingsViewHolder holder;
    public final List<String> items;
    public final StudyParameterRangeTO range;

    public RangeOptionsClickListener(StudySettingsViewHolder holder, List<String> items, StudyParameterRangeTO range) {
        this.holder = holder;
        this.items = items;
        this.range = range;
    }

    @Override
    public void onClick(View view) {
        holder.settingsHolder.optionLists.onNext(items);
        holder.settingsHolder.parameterRanges.onNext(range);
        holder.onDeleteListener.accept(range.name);
    }
}
