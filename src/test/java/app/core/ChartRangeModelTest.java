/*
 * Builds a ChartRangeModel over four bars and one portfolio item priced at 20. It then lays out
 * the visible range 0 to 2 with the overlay hidden and again with it shown, and compares the price
 * axis maximum each time.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import org.junit.Test;

import java.util.List;

/**
 * The chart view lays out the visible bars through setVisibleRange: the portfolio overlay's prices
 * widen the price axis only while the overlay is shown.
 */
public class ChartRangeModelTest {

    @Test
    public void portfolioPricesCountOnlyWhileTheOverlayIsShown() {
        // Within indices 0 to 2, the largest value in either array is 13, which is the expected
        // maximum while the overlay is hidden.
        ChartRangeModel layout = new ChartRangeModel(new TestBars(null, new double[] {10, 12, 8, 11}, new double[] {10, 13, 9, 11}));
        // 20 exceeds every bar value, so it can only become the maximum if the portfolio price is
        // counted.
        layout.extraSeries = new OnePosition(20);

        layout.setVisibleRange(0, 2);
        assertEquals(13, layout.priceRange.max, 0);

        // The range is laid out again because the maximum is only recomputed by setVisibleRange.
        layout.overlayHidden = false;
        layout.setVisibleRange(0, 2);
        assertEquals(20, layout.priceRange.max, 0);
        // The price range must be the primary axis object itself, not a copy.
        assertSame(layout.primaryAxis, layout.priceRange);
    }

    /**
     * Always reports the same single item; update ignores its input, so the price stays at 20.
     */
    private static final class OnePosition implements PortfolioData {
        private final CacheEntryKey item;

        OnePosition(double price) {
            // The price goes in as the third constructor argument.
            item = new CacheEntryKey(2, "USD", price, 1, 1, 0, "p1", null);
        }

        @Override
        public void update(List<AccountTO> accounts, List<PositionTO> positions, List<OrderTO> orders) {
        }

        @Override
        public CacheEntryKey getItem(int index) {
            return item;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
