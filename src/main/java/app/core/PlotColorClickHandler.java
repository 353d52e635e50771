/*
 * The tapped position is stored in the study state's pendingCount and the whole swatch list is
 * rebound, so every swatch redraws its marker from that one value.
 */
package app.core;

import android.view.View;

/**
 * Makes the tapped swatch of a {@link PlotColorPicker} the selected color of the edited plot and
 * redraws the grid, so the markers move to it.
 */
public final class PlotColorClickHandler implements ItemClickTouchListener.OnItemClickListener {
    public final PlotColorPicker picker;
    public final ChartStudyState state;

    public PlotColorClickHandler(PlotColorPicker picker, ChartStudyState state) {
        this.picker = picker;
        this.state = state;
    }

    @Override
    public void onItemClick(View view, int position) {
        state.pendingCount = position;
        picker.colorPicker.getAdapter().notifyDataSetChanged();
    }
}
