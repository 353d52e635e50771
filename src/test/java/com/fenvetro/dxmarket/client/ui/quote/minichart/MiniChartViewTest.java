/*
 * Gives a MiniChartView a quote and a made-up chart, then draws it on a bitmap-backed Canvas. That
 * Canvas overrides drawLine and drawText to record each line's paint colour and each text string
 * instead of painting them. Both record lists collect across draws. The test clears lineColors
 * before the second draw, but never clears texts and reads only its last entry.
 */
package com.fenvetro.dxmarket.client.ui.quote.minichart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.Decimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A quote's sparkline: its mini chart's closes are drawn as a line in the colour of the quote's
 * direction, and a chart of fewer than two points shows the loading text.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniChartViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Paint colour of each drawLine call, in call order, filled by draw.
     */
    private final List<Integer> lineColors = new ArrayList<>();
    private final List<String> texts = new ArrayList<>();

    @Test
    public void closesAreDrawnInTheColourOfTheQuotesDirection() {
        MiniChartView view = new MiniChartView(context, null);
        QuoteTO quote = new QuoteTO();
        quote.bid = Decimal.fromDouble(1.2);
        quote.bidDirection = QuoteDirection.UP;
        // The four closes 1.0, 1.1, 1.05 and 1.2 form three neighbouring pairs, so three segments
        // are expected. The bid direction UP is what should pick spark_positive_line for every one
        // of them.
        view.updateData(quote, chart(1.0, 1.1, 1.05, 1.2));
        draw(view);

        // One segment between each two of the four closes.
        assertEquals(3, lineColors.size());
        int up = ContextCompat.getColor(context, R.color.spark_positive_line);
        for (int color : lineColors)
            assertEquals(up, color);

        // A single close is below the two-point minimum, so no segment may be drawn, and the
        // loading string must be the last text drawn.
        view.updateData(quote, chart(1.0));
        lineColors.clear();
        draw(view);
        assertTrue(lineColors.isEmpty());
        assertEquals(context.getString(R.string.loading), texts.get(texts.size() - 1));
    }

    private void draw(MiniChartView view) {
        // The layout size matches the 200 by 40 bitmap, so onDraw has non-zero bounds to scale the
        // closes into.
        view.layout(0, 0, 200, 40);
        view.onDraw(new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
                lineColors.add(paint.getColor());
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
    }

    /**
     * Every bar gets open, high, low and close equal to its close, a volume of 1, and a timestamp
     * of i * 60000 ms. For example, chart(1.0) is one bar at timestamp 0. All six lists end up as
     * long as closes.
     */
    private static ChartTO chart(double... closes) {
        ChartTO chart = new ChartTO();
        chart.timestamp = new LongListTO();
        chart.open = new LongListTO();
        chart.high = new LongListTO();
        chart.low = new LongListTO();
        chart.close = new LongListTO();
        chart.volume = new LongListTO();
        for (int i = 0; i < closes.length; i++) {
            // Prices are stored in the long form from Decimal.fromDouble, the same form the
            // quote's bid uses.
            long price = Decimal.fromDouble(closes[i]);
            chart.timestamp.addValue(i * 60_000L);
            chart.open.addValue(price);
            chart.high.addValue(price);
            chart.low.addValue(price);
            chart.close.addValue(price);
            chart.volume.addValue(Decimal.fromDouble(1));
        }
        return chart;
    }
}
