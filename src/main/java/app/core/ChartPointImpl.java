/*
 * Adapts a study description and its raw per-plot decimal lists to ChartPoint. Values are decoded
 * to double on every read, and nothing is cached.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.Decimal;

/**
 * A study of a chart answer: the study's description and the values of its plots, one decimal list
 * per plot in the order of the study's plots.
 */
public class ChartPointImpl implements ChartPoint {
    public final StudyTO study;
    public final ListTO<LongListTO> values;

    public ChartPointImpl(StudyTO study, ListTO<LongListTO> values) {
        this.study = study;
        this.values = values;
    }

    @Override
    public String getName() {
        return study.name;
    }

    @Override
    public boolean isVisible() {
        // Always visible; visibility is not read from the study.
        return true;
    }

    @Override
    public int getParameterCount() {
        return study.parameters.size();
    }

    @Override
    public StudyParameterTO getParameter(int index) {
        return study.parameters.get(index);
    }

    @Override
    public int getPlotCount() {
        // Counts the value lists, not study.plots, so getPlot(i) works only when both lists have
        // matching lengths.
        return values.size();
    }

    @Override
    public StudyPlot getPlot(int index) {
        // Creates a new StudyPlot wrapper on every call.
        return new StudyPlot(study.plots.get(index));
    }

    @Override
    public double getValue(int plot, int index) {
        return Decimal.toDouble(values.get(plot).get(index));
    }

    /** Overlaying studies share the price bars' panel. */
    @Override
    public boolean isMainChart() {
        return study.overlaying;
    }

    /** The study description names no axis, so a main-chart study uses the price axis. */
    @Override
    public int getAxisType() {
        return AXIS_PRIMARY;
    }
}
