/*
 * Supplies synthetic study data for a preview. It reports one plot per entry of plots, shown on
 * the primary axis of the main chart, with no parameters. Every value comes from the bar index and
 * plot index alone. Each plot gets its own property table, created in the constructor so index i
 * always has one. A StudyPlot stored there under "plotTO" overrides the plot given at
 * construction.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The previewed study over the sample bars of {@link MockChartData}: its plots, each a smooth line
 * along the sample prices' trend, the plots a little apart so each colour shows. plotProperties
 * holds one table per plot (the settings screen puts the edited plot under "plotTO").
 */
public class SeriesData implements ChartPoint {
    public final List<StudyPlot> plots;
    public final List<Hashtable<String, Object>> plotProperties = new ArrayList<>();
    public final int count;

    public SeriesData(List<StudyPlot> plots, int count) {
        this.plots = plots;
        this.count = count;
        for (int i = 0; i < plots.size(); i++) {
            plotProperties.add(new Hashtable<>());
        }
    }

    /** The spread of the sample prices: the bar count. */
    public double getRange() {
        return count;
    }

    @Override
    public String getName() {
        return "";
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public int getParameterCount() {
        return 0;
    }

    @Override
    public StudyParameterTO getParameter(int index) {
        return StudyParameterTO.DEFAULT;
    }

    @Override
    public int getPlotCount() {
        return plots.size();
    }

    /** The plot as last edited on the settings screen, else the one the series was made with. */
    @Override
    public StudyPlot getPlot(int index) {
        // An entry of any other type, or none, falls back to the construction plot.
        Object edited = plotProperties.get(index).get("plotTO");
        return edited instanceof StudyPlot ? (StudyPlot) edited : plots.get(index);
    }

    @Override
    public double getValue(int plot, int index) {
        // With count 100, half is 50. Index 20 then gives 750 + sqrt(100) * 50 = 1250, so the line
        // rises with the square root of the index.
        double half = getRange() / 2.0;
        double trend = half * 15.0 + Math.sqrt(index * 5) * half;
        // Plots are spread in 2% steps around the middle one: with three plots the factors are
        // 0.98, 1.00 and 1.02.
        return trend * (1.0 + 0.02 * (plot - (plots.size() - 1) / 2.0));
    }

    @Override
    public boolean isMainChart() {
        return true;
    }

    @Override
    public int getAxisType() {
        return AXIS_PRIMARY;
    }
}
