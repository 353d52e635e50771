/*
 * Picks the plot colours for the current chart type and hands the drawing to ChartDrawer.drawPlot.
 * Candles and other types keep the metrics' positive and negative colours, and line and area
 * charts use one direction-based line colour. The gradient area swaps in the gradient colours and,
 * when its scheme also has line colours, first sets the line colour on the canvas.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartDrawer;
import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParamsObserver;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

/**
 * Draws the visible bars of the price series in the chart type the chart's params ask for, against
 * the price axis of the range model.
 */
public class DefaultChartSeriesRenderer implements ChartSeriesRenderer {

    /**
     * @param barWidth  pixels per bar
     * @param top       y of the top of the price area
     * @param height    height of the price area
     * @param bottomGap how far below the price area an area chart's fill reaches
     */
    public void draw(ChartParamsObserver chartData, ChartCanvas canvas, ChartRangeModel layout, ChartMetrics metrics,
                     int barWidth, int top, int height, int bottomGap) {
        // The params observer is cast to ChartParams, so any other implementation fails here with
        // ClassCastException.
        ChartMetrics.ChartType type = ((ChartParams) chartData).chartType;
        // When no type has been chosen, the chart draws candles.
        if (type == null) {
            type = ChartMetrics.ChartType.TYPE_CANDLE;
        }
        int upColor = metrics.getPositiveColor();
        int downColor = metrics.getNegativeColor();
        // The direction comes from the range model's data source and only matters to colour
        // schemes that key their colours by direction.
        QuoteDirection direction = layout.dataSource.getDirection();
        ChartMetrics.ColorScheme colors = metrics.getColors();
        if (type == ChartMetrics.ChartType.TYPE_GRADIENT_AREA && colors instanceof ChartMetrics.GradientColors) {
            // The line over the gradient takes the colour already set on the canvas.
            if (colors instanceof ChartMetrics.LineColors) {
                canvas.setColor(((ChartMetrics.LineColors) colors).getLineColor(direction));
            }
            upColor = ((ChartMetrics.GradientColors) colors).getGradientUpColor(direction);
            downColor = ((ChartMetrics.GradientColors) colors).getGradientDownColor(direction);
        } else if ((type == ChartMetrics.ChartType.TYPE_LINE || type == ChartMetrics.ChartType.TYPE_AREA)
                && colors instanceof ChartMetrics.LineColors) {
            // A line is drawn in one colour, that of the last quote's direction.
            upColor = downColor = ((ChartMetrics.LineColors) colors).getLineColor(direction);
        }
        // barWidth, top, height and bottomGap pass through unchanged. The line width is the
        // canvas's current one, and the final 1 is passed as is.
        ChartDrawer.drawPlot(type, layout, layout.priceRange, canvas, upColor, downColor, canvas.lineWidth,
                barWidth, top, height, bottomGap, 1);
    }
}
