/*
 * Wraps a server StudyPlotTO and exposes its fields through getters, choosing the display name on
 * each call.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;

/**
 * One line of a study as the chart draws it: its name, palette colour, plot type and the number of
 * bars it is shifted by.
 */
public final class StudyPlot {
    public final StudyPlotTO plot;

    public StudyPlot(StudyPlotTO plot) {
        this.plot = plot;
    }

    /** The localized name, or the plain one when the server sent none. */
    public String getName() {
        // Both a null and an empty localized name fall back to plot.name; any other localized name
        // wins over it.
        return plot.localizedName == null || plot.localizedName.isEmpty() ? plot.name : plot.localizedName;
    }

    public int getColorIndex() {
        return plot.color;
    }

    public StudyPlotTypeEnum getType() {
        return plot.type;
    }

    public int getShift() {
        return plot.shift;
    }
}
