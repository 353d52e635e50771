/*
 * Renders one sparkline from its style, price series and range model, all of which must be set
 * before draw is called. dataProvider is read even while empty is true. On each draw the range is
 * updated over the whole series, from 0 to size, and then the gradient area and the end dot are
 * painted in the colours of the quote's direction.
 */
package app.core;

import com.fenvetro.dxmarket.client.model.chart.ChartDrawer;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

/**
 * Draws a sparkline: the closes of its whole mini chart as a line over a gradient area in the
 * colours of the quote's direction, with a dot at the last point. An empty chart shows the loading
 * text instead.
 */
public class SparkPresenter {
    public SparkStyle style;
    public PriceSeries dataProvider;
    public ChartRangeModel range;
    public String loadingText = "";
    public boolean empty = true;

    public void draw(ChartCanvas canvas) {
        int size = dataProvider.size();
        if (empty || size < 2) {
            canvas.setColor(style.textColor);
            // Centres the loading text: on a 200 px wide canvas, text 60 px wide gets x = (200 -
            // 60) / 2 = 70.
            int x = (canvas.width - canvas.getTextWidth(loadingText)) / 2;
            int y = (canvas.height - canvas.getTextHeight(loadingText)) / 2;
            canvas.drawText(x, y, loadingText);
            return;
        }
        range.updateRange(0, size);
        QuoteDirection direction = dataProvider.getDirection();
        // One pixel column at least per bar; the dot at the end must stay inside the view.
        int radius = Math.round(canvas.pointRadius);
        // With width 200, radius 3 and 50 bars, pitch is (200 - 3) / 50 = 3, since the division is
        // on integers.
        int pitch = Math.max(1, (canvas.width - radius) / size);
        // Takes one radius off the top and one off the bottom, so the dot is not cut off at either
        // edge.
        int height = canvas.height - 2 * radius;
        canvas.setColor(style.getLineColor(direction));
        ChartDrawer.drawGradientArea(range, canvas, style.getGradientUpColor(direction),
                style.getGradientDownColor(direction), canvas.lineWidth, pitch, radius, height, 0);
        if (radius > 0) {
            int last = size - 1;
            int[] layout = ChartDrawer.computeBarLayout(pitch);
            int x = last * pitch + layout[1] + layout[0];
            // Adding radius shifts the point down into the band that height leaves below the top
            // margin, matching the area drawn above.
            int y = range.primaryAxis.toY(dataProvider.getClose(last), height) + radius;
            canvas.setColor(style.getLineColor(direction));
            // A square with side 2 * radius and a corner radius equal to radius draws as a filled
            // circle.
            canvas.fillRoundRect(x - radius, y - radius, x + radius, y + radius, radius);
        }
    }
}
