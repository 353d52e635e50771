/*
 * A mutable holder of drawing inputs. studies starts as an empty array rather than null, so code
 * can loop over it before it is set.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;

/**
 * What the chart draws a study panel or legend with: the studies, the metrics for colours, the
 * canvas and the width available.
 */
public class StudyDrawContext {
    public ChartPoint[] studies = new ChartPoint[0];
    public ChartMetrics metrics;
    public ChartCanvasBase canvas;
    public int width;
}
