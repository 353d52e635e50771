/*
 * Renders a four-bar series as a line chart onto a canvas subclass that records each drawRect as a
 * body and each drawLine with its paint colour. It then compares that record with two lines in the
 * positive line colour for the visible range 0 to 3.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.content.ContextCompat;

import com.fenvetro.dxmarket.client.model.chart.ChartMetrics;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The price series is drawn in the chart type of the chart's params: a line chart is one segment
 * per bar after the first, in the line colour of the last quote's direction, with no candle bodies.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultChartSeriesRendererTest {
    /**
     * Draw calls in the order they were made; any candle body would appear as "body" and break the
     * equality.
     */
    private final List<String> drawn = new ArrayList<>();

    @Test
    public void lineChartIsDrawnInTheDirectionsLineColour() {
        Context context = RuntimeEnvironment.getApplication();
        // Params start from null arguments, and only the chart type is set.
        ChartParams params = new ChartParams(null, null);
        params.chartType = ChartMetrics.ChartType.TYPE_LINE;
        // UP as the last quote's direction is what selects the positive line colour.
        ChartRangeModel layout = new ChartRangeModel(new TestBars(QuoteDirection.UP, new double[] {10, 10.5, 9.5, 10}, new double[] {11, 11.5, 10.5, 11},
                new double[] {12, 12.5, 11.5, 12}));
        layout.setVisibleRange(0, 3);
        ChartCanvas canvas = new ChartCanvas(1, 2);
        // Only drawRect(Rect, Paint) and drawLine are overridden, so other draw calls reach the
        // real bitmap canvas unrecorded.
        canvas.canvas = new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(Rect r, Paint paint) {
                drawn.add("body");
            }

            @Override
            public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
                // Colours are recorded in hex so the comparison below is exact.
                drawn.add(String.format("line %X", paint.getColor()));
            }
        };

        new DefaultChartSeriesRenderer().draw(params, canvas, layout, new ContextChartMetrics(context), 10, 0, 50, 0);

        // The expected colour is resolved from the same context, so the resource's value is
        // compared rather than a fixed number.
        String line = String.format("line %X", ContextCompat.getColor(context, R.color.spark_positive_line));
        assertEquals(List.of(line, line), drawn);
    }
}
