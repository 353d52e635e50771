/*
 * Drives ChartView's gesture handler directly on a laid-out 1000 by 600 view with no bars. The
 * first test sets portfolio stacks built from pending order lines and taps beside the price axis
 * at chosen heights. It then checks which stack is selected and what state the view is in. The
 * second test gives the view 300 flat bars and a scroll offset and checks where a leftward fling
 * ends.
 */
package com.fenvetro.dxmarket.client.ui.quote.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.fenvetro.dxmarket.client.ui.app.AppScope;
import com.fenvetro.dxmarket.client.ui.quote.details.chart.ChartState;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.core.App;
import app.core.CacheEntryKey;
import app.core.ChartPoint;
import app.core.PendingOrderLine;
import app.core.PriceSeries;
import app.core.RequestGroup;
import app.core.TestBars;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;

/**
 * A tap beside the price axis on a stack of several portfolio lines opens that stack; a single
 * line is not a stack to open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChartViewTest.TestApp.class)
public class ChartViewTest {

    public static class TestApp extends App {
        @Override
        public AppScope createAppScope() {
            return null;
        }
    }

    @Test
    public void aTapOnAStackOfSeveralLinesOpensIt() {
        ChartView view = chartView();
        // Lines at y 100 and 102 make a stack of two, and remaining is set to 102.
        RequestGroup stack = new RequestGroup(line(100));
        stack.members.add(line(102));
        stack.remaining = 102;
        // A group holding one line at y 300.
        RequestGroup single = new RequestGroup(line(300));
        view.portfolioStacks = Arrays.asList(stack, single);

        // y 101 lies between the stack's lines at 100 and 102, so the tap hits the stack and is
        // consumed.
        assertTrue(view.new GestureHandler().onSingleTapUp(tap(view, 101)));
        assertTrue(stack.selected);
        assertEquals(ChartState.EXPANDING_PORTFOLIO, view.state);

        // A fresh view holding only the single line: a tap at 300 is not consumed and selects
        // nothing.
        ChartView other = chartView();
        other.portfolioStacks = Arrays.asList(single);
        assertFalse(other.new GestureHandler().onSingleTapUp(tap(other, 300)));
        assertFalse(single.selected);
    }

    @Test
    public void aFlingGoesOnTheWayTheDragWent() {
        ChartView view = chartView();
        ChartParams params = new ChartParams(null, null);
        // Arrays.fill puts the same {1,1,1,1} row into all 300 slots, giving a flat series.
        params.loadCount = 10;
        view.chartData = params;
        double[][] bars = new double[300][];
        Arrays.fill(bars, new double[]{1, 1, 1, 1});
        view.series = new TestBars(null, bars);
        // The fling starts from an offset of 1000.
        view.scrollOffset = 1000;
        ChartView.GestureHandler gestures = view.new GestureHandler();
        // Down at x 600 and up at x 400 100 ms later, a move of 200 pixels to the left.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 300, 0);
        MotionEvent up = MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 400, 300, 0);

        // the finger goes left, which a drag follows with a larger offset (onScroll adds distanceX)
        assertTrue(gestures.onFling(down, up, -2000, 0));
        // A final x past 1000 shows the offset keeps growing in the drag's direction.
        assertTrue(view.flingAnimator.scroller.getFinalX() > 1000);
    }

    private static ChartView chartView() {
        // Built with no attributes and given the empty series, then laid out at 1000 by 600 with
        // topPadding set to 0.
        ChartView view = new ChartView(RuntimeEnvironment.getApplication(), null);
        view.series = NO_BARS;
        view.layout(0, 0, 1000, 600);
        view.topPadding = 0;
        return view;
    }

    private static MotionEvent tap(ChartView view, int y) {
        view.getMinScroll(true);
        // x is 10 pixels left of the width minus cachedEffectiveWidth, so with width 1000 it is
        // 990 minus that width; getMinScroll(true) runs before the field is read.
        float x = view.getWidth() - view.cachedEffectiveWidth - 10;
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0);
    }

    /**
     * The same y goes into both the cache key and the line's position.
     */
    private static PendingOrderLine line(int y) {
        return new PendingOrderLine(new CacheEntryKey(1, "USD", 1.0, 1L, 1, 0L, y, null), 0, y, 0);
    }

    /**
     * An empty series: size 0, last price 100, 2 digits, and every bar value 0.
     */
    private static final PriceSeries NO_BARS = new PriceSeries() {
        public ChartAggregationPeriodEnum getPeriod() { return ChartAggregationPeriodEnum.MIN1; }
        public double getOpen(int index) { return 0; }
        public double getHigh(int index) { return 0; }
        public double getLow(int index) { return 0; }
        public double getClose(int index) { return 0; }
        public double getVolume(int index) { return 0; }
        public long getTimestamp(int index) { return 0; }
        public int getDigits() { return 2; }
        public double getLastPrice() { return 100.0; }
        public QuoteDirection getDirection() { return null; }
        public int getStudyCount() { return 0; }
        public ChartPoint getStudy(int index) { return null; }
        public int size() { return 0; }
    };
}
