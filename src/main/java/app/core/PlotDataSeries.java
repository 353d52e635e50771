/*
 * Chart series filled with generated values: one series per element of the given list, each with
 * plotPoints numbers and that element as its plot target, stored in a Hashtable under fixed keys.
 * The remaining getters give fixed answers.
 */
package app.core;

import java.util.ArrayList;
import java.util.Hashtable;

public class PlotDataSeries implements PlotSeries {
    public ArrayList series = new ArrayList();

    public PlotDataSeries(ArrayList list, int plotPoints) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ArrayList values = new ArrayList();
            for (int j = 0; j < plotPoints; j++) {
                double random = Math.random() * 10;
                // Value is 15i + sqrt(5j)(i+1) plus a random offset in [0, 10); for i = 1 and j =
                // 5 that is 15 + 5·2 = 25 plus the offset, so series rise with i and grow with j.
                values.add(new Double((i  * 15.0)+ (Math.sqrt(5*j))*(i+1) + random));
        }
            Hashtable seriesMap = new Hashtable();
            seriesMap.put("plotValues", values);
            seriesMap.put("plotTO", list.get(i));
            this.series.add(seriesMap);
        }
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public PlotTarget getPlotTarget(int seriesIndex) {
        return (PlotTarget) ((Hashtable) this.series.get(seriesIndex)).get("plotTO");
    }

    @Override
    public double getPlotValue(int seriesIndex, int pointIndex) {
        return ((Double) ((ArrayList) ((Hashtable) this.series.get(seriesIndex)).get("plotValues")).get(pointIndex)).doubleValue();
    }

    @Override
    public int getSeriesCount() {
        return this.series.size();
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public Dispatcher getMarker(int seriesIndex) {
        return null;
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public int getIndex() {
        return 0;
    }
}
