package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

import org.junit.Test;

import java.util.List;

/**
 * The chart view lays out the visible bars through setVisibleRange: the portfolio overlay's prices
 * widen the price axis only while the overlay is shown.
 */
public class ChartRangeModelTest {

    @Test
    public void portfolioPricesCountOnlyWhileTheOverlayIsShown() {
        ChartRangeModel layout = new ChartRangeModel(new Bars());
        layout.extraSeries = new OnePosition(20);

        layout.setVisibleRange(0, 2);
        assertEquals(13, layout.priceRange.max, 0);

        layout.overlayHidden = false;
        layout.setVisibleRange(0, 2);
        assertEquals(20, layout.priceRange.max, 0);
        assertSame(layout.primaryAxis, layout.priceRange);
    }

    private static final class OnePosition implements PortfolioData {
        private final CacheEntryKey item;

        OnePosition(double price) {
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

    /** Two bars: lows 8 and 9, highs 12 and 13. */
    private static final class Bars implements PriceSeries {
        @Override
        public ChartAggregationPeriodEnum getPeriod() {
            return ChartAggregationPeriodEnum.MIN1;
        }

        @Override
        public double getOpen(int index) {
            return 10;
        }

        @Override
        public double getHigh(int index) {
            return 12 + index;
        }

        @Override
        public double getLow(int index) {
            return 8 + index;
        }

        @Override
        public double getClose(int index) {
            return 11;
        }

        @Override
        public double getVolume(int index) {
            return 0;
        }

        @Override
        public long getTimestamp(int index) {
            return index * 60_000L;
        }

        @Override
        public int getDigits() {
            return 1;
        }

        @Override
        public double getLastPrice() {
            return 11;
        }

        @Override
        public QuoteDirection getDirection() {
            return null;
        }

        @Override
        public int getStudyCount() {
            return 0;
        }

        @Override
        public ChartPoint getStudy(int index) {
            return null;
        }

        @Override
        public int size() {
            return 2;
        }
    }
}
