/*
 * Checks which draw calls PortfolioPainter makes for one stack of two items under each portfolio
 * view mode. The canvas is a Canvas subclass that records every line as its truncated y and every
 * text as its string, in call order. Each item's y is placed below axis.top = 10, so the items at
 * 40 and 44 draw lines at 50 and 54.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A stack of portfolio items is drawn as one line per item the portfolio view mode shows and one
 * label: the price of a single item, the count of several.
 */
@RunWith(RobolectricTestRunner.class)
public class PortfolioPainterTest {
    /**
     * The recorded draw calls, cleared between the two paints.
     */
    private final List<String> drawn = new ArrayList<>();

    @Test
    public void onlyTheItemsOfTheViewModeArePainted() {
        // The first item, type 1 at price 12.5, starts the stack at 40.
        RequestGroup stack = new RequestGroup(new ChartOrderLine(item(1, 12.5), 0, 40, 0));
        // The second item, type 2 at 12.4, is added at 44.
        stack.members.add(new ChartOrderLine(item(2, 12.4), 0, 44, 0));
        stack.remaining = 44;
        PortfolioSettings settings = new PortfolioSettings();

        settings.update(ChartParams.PortfolioViewMode.ORDERS);
        paint(stack, settings);
        // In ORDERS mode only the type 1 item is drawn, at 40 + 10 = 50, and the label is its
        // price with two decimals.
        assertEquals(List.of("line 50", "text 12.50"), drawn);

        drawn.clear();
        settings.update(ChartParams.PortfolioViewMode.ORDER_AND_POSITIONS);
        paint(stack, settings);
        // With both types shown, two lines are drawn and the label becomes the item count, "2".
        assertEquals(List.of("line 50", "line 54", "text 2"), drawn);
    }

    private static CacheEntryKey item(int type, double price) {
        return new CacheEntryKey(type, "USD", price, 1, 1, 0, price, null);
    }

    private void paint(RequestGroup stack, PortfolioSettings settings) {
        ChartCanvas canvas = new ChartCanvas(1, 2);
        // Overriding drawLine and drawText records the calls instead of drawing them; y1 is
        // truncated to int.
        canvas.canvas = new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
                drawn.add("line " + (int) y1);
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add("text " + text);
            }
        };
        AxisContext axis = new AxisContext();
        axis.canvas = canvas;
        axis.metrics = new ContextChartMetrics(RuntimeEnvironment.getApplication());
        // top is added to each item's position, which is how 40 becomes 50.
        axis.top = 10;
        axis.right = 150;
        new PortfolioPainter().paint(axis, Collections.singletonList(stack), settings);
    }
}
