/*
 * A tap first stores this plot's index in lastCount of the holder's settingsHolder, then passes
 * the plot's name to onResetListener. The store must come first so the index is in place when the
 * listener acts on the name.
 */
package app.core;

import android.view.View;

import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;

/**
 * A tap on a plot's colour on the study settings screen: the palette dialog is to recolour plot
 * index of the edited study (ChartStudyState.lastCount), and the screen opens it for the plot's name.
 */
public final class PlotColorClickListener implements View.OnClickListener {
    public final StudySettingsViewHolder holder;
    public final int index;
    public final StudyPlotTO plot;

    public PlotColorClickListener(StudySettingsViewHolder holder, int index, StudyPlotTO plot) {
        this.holder = holder;
        this.index = index;
        this.plot = plot;
    }

    @Override
    public void onClick(View view) {
        holder.settingsHolder.lastCount = index;
        holder.onResetListener.accept(plot.name);
    }
}
