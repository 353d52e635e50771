/*
 * Checks candle drawing. ChartRangeModel derives the price axis from the visible bars, and
 * ChartDrawer.drawPlot then paints them on a Canvas whose drawRect and drawLine are overridden to
 * record each call as text. The recorded lines are compared against pixel positions worked out
 * from that axis.
 */
package com.fenvetro.dxmarket.client.model.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.core.ChartCanvas;
import app.core.ChartRangeModel;
import app.core.TestBars;

/**
 * Candles of a price series drawn by the chart: the range model sets the price axis from the bars'
 * lows and highs, and every candle is a body from open to close in the up or down colour with a
 * wick from high to low.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartDrawerTest {
    private static final int UP = 0xFF00FF00;
    private static final int DOWN = 0xFFFF0000;

    /** open, high, low, close per bar */
    private static final double[][] BARS = {{10, 12, 9, 11}, {11, 11.5, 8, 8.5}, {8.5, 13, 8.5, 12.5}};

    /**
     * Filled by the recording canvas in call order, one body line then one wick line per bar,
     * which gives six entries for three bars.
     */
    private final List<String> drawn = new ArrayList<>();

    @Test
    public void candlesAreDrawnOnThePriceAxisOfTheVisibleBars() {
        ChartRangeModel range = new ChartRangeModel(new TestBars(null, BARS));
        // The range 0 to BARS.length covers all three bars, so bar 1's low of 8 and bar 2's high
        // of 13 set the axis.
        range.updateRange(0, BARS.length);
        assertEquals(8, range.primaryAxis.min, 0);
        assertEquals(13, range.primaryAxis.max, 0);

        ChartCanvas chart = new ChartCanvas(1, 2);
        chart.canvas = new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(Rect r, Paint paint) {
                // Only colour and vertical extent are recorded; x positions are not checked.
                drawn.add(String.format("body %X %d..%d", paint.getColor(), r.top, r.bottom));
            }

            @Override
            public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
                drawn.add(String.format("wick %X %d..%d", paint.getColor(), (int) y1, (int) y2));
            }
        };
        chart.width = 100;
        chart.height = 50;
        ChartDrawer.drawPlot(ChartMetrics.ChartType.TYPE_CANDLE, range, range.primaryAxis, chart, UP, DOWN,
                1, 10, 0, 50, 10, 1);

        assertEquals(6, drawn.size());
        // Bar 0 rises 10 -> 11: body from y(11) = 20 to y(10) = 30, wick 12..9 = 10..40.
        assertEquals("body FF00FF00 20..30", drawn.get(0));
        assertEquals("wick FF00FF00 10..40", drawn.get(1));
        // Bar 1 falls 11 -> 8.5: drawn in the down colour.
        assertTrue(drawn.get(2).startsWith("body FFFF0000"));
        // On the 50 px high chart the 8..13 axis gives 10 px per price unit from the top, so bar
        // 1's high of 11.5 maps to 15 and its low of 8 to the bottom edge at 50.
        assertEquals("wick FFFF0000 15..50", drawn.get(3));
        // Bar 2 rises from 8.5 to 12.5, so it is back in the up colour.
        assertTrue(drawn.get(4).startsWith("body FF00FF00"));
    }
}
