/*
 * Feeds Dispatcher three portfolio lines at prices 50, 90 and 52 over a 0 to 100 axis that is 100
 * units tall, and checks buildStacks with a spacing of 5. With these numbers price 90 maps to Y
 * 10, 52 to Y 48 and 50 to Y 50. Going from the top, 10 starts a stack; 48 is 38 away, so it
 * starts another; 50 is within 5 of 48, so it joins that stack, giving one member and then two.
 * The stub portfolio serves fixed items and ignores updates.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * Dispatcher's portfolio kind: portfolio lines whose Y lies within the stack spacing of a stack's first line join that stack;
 * a line farther away starts a new one, and stacks run from the top of the price area down.
 */
public class DispatcherTest {

    @Test
    public void linesCloseToAStackStartJoinIt() {
        // The input is not in top-down order, yet the stacks are expected sorted from the top.
        List<CacheEntryKey> items = Arrays.asList(line(50.0), line(90.0), line(52.0));
        Dispatcher builder = new Dispatcher(new PortfolioData() {
            @Override
            public void update(List<AccountTO> accounts, List<PositionTO> positions, List<OrderTO> orders) {
            }

            @Override
            public CacheEntryKey getItem(int index) {
                return items.get(index);
            }

            @Override
            public int getCount() {
                return items.size();
            }
        });
        ChartRangeModel range = new ChartRangeModel(NO_BARS);
        // The axis height equals the price range, so one price unit is one unit of Y.
        range.primaryAxis.setLimits(0, 100);
        AxisContext axis = new AxisContext();
        axis.height = 100;
        axis.barWidth = 10;

        List<RequestGroup> stacks = builder.buildStacks(range, axis, 5);

        assertEquals(2, stacks.size());
        assertEquals(10, stacks.get(0).key);
        assertEquals(1, stacks.get(0).members.size());
        assertEquals(48, stacks.get(1).key);
        assertEquals(50, stacks.get(1).remaining);
        assertEquals(2, stacks.get(1).members.size());
    }

    /**
     * Builds a portfolio line that passes the price in two constructor places; every other field
     * is the same for each line.
     */
    private static CacheEntryKey line(double price) {
        return new CacheEntryKey(1, "USD", price, 1L, 1, 0L, price, null);
    }

    /**
     * An empty series with size 0 and a NaN last price, so only the portfolio lines and the axis
     * limits drive the layout.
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
        public double getLastPrice() { return Double.NaN; }
        public QuoteDirection getDirection() { return null; }
        public int getStudyCount() { return 0; }
        public ChartPoint getStudy(int index) { return null; }
        public int size() { return 0; }
    };
}
