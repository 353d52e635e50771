/*
 * Runs the chart data path against the client that StandInTest provides. start opens the symbol
 * details feed for one chart id, wraps it in ChartFeedDataSource and builds ChartParams whose
 * subscriber is that source. load sets a period, resets the params so a request goes out, and
 * waits up to ten seconds for the source's first series of that period. The tests check candle
 * shape and spacing, the feed's first details state, and that a coarser period brings back a new,
 * shorter series.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

/**
 * A quote's chart from the stand-in server through the app's chart model and data source: the chart
 * parameters' request goes out on the symbol details feed and the answer's candles come back as the chart's price series.
 */
public class ChartFeedDataSourceTest extends StandInTest {
    private Feed<SymbolDetailsParamsTO, SymbolDetailsResultTO> feed;
    private ChartFeedDataSource source;
    private ChartParams params;

    @Before
    public void start() throws Exception {
        feed = client.getFeed(new FeedId<>(SymbolDetailsType.INSTANCE, "chart_details_EUR/USD"));
        source = new ChartFeedDataSource(feed, null);
        // An anonymous ChartHost with no overrides is enough to build the parameters.
        params = new ChartParams(new ChartHost() {
        }, source);
        // The source must be the subscriber so that the reset in load reaches it.
        params.subscriber = source;
        params.range = ChartRangeEnum.AUTO;
        params.instrument = new InstrumentTO();
        params.instrument.symbol = "EUR/USD";
    }

    private PriceSeries load(ChartAggregationPeriodEnum period) {
        params.aggregationPeriod = period;
        // Without the reset no new request goes out, and blockingFirst would fail after the
        // ten-second timeout.
        params.reset();
        // Filtering by period skips a series left over from an earlier load, such as the MIN1
        // series while HOUR1 is awaited.
        return source.getSeries().filter(series -> period.equals(series.getPeriod())).timeout(10, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void minuteCandlesOfTheStandInsPriceWalkArriveAsTheChartsSeries() {
        // Subscribed before loading so that the feed's first details state is recorded.
        TestObserver<SymbolDetailsState.State> states = new SymbolDetailsState(feed).getState().test();
        PriceSeries series = load(ChartAggregationPeriodEnum.MIN1);

        // At least 120 minute candles, which is two hours of data.
        assertTrue(series.size() >= 120);
        for (int i = 0; i < series.size(); i++) {
            // Each candle's high must be at least both its open and close, and its low at most
            // both.
            assertTrue(series.getHigh(i) >= Math.max(series.getOpen(i), series.getClose(i)));
            assertTrue(series.getLow(i) <= Math.min(series.getOpen(i), series.getClose(i)));
            if (i > 0)
                assertEquals(0, (series.getTimestamp(i) - series.getTimestamp(i - 1)) % 60_000);
        }
        assertTrue(series.getLastPrice() > 0);
        // awaitCount(1) blocks until the first state arrives, which must carry no error.
        assertNull(states.awaitCount(1).values().get(0).getError());
        assertEquals("EUR/USD", states.values().get(0).getDetails().quote.instrument.symbol);
    }

    @Test
    public void anotherPeriodAsksForTheNewSeries() {
        int minutes = load(ChartAggregationPeriodEnum.MIN1).size();
        PriceSeries hours = load(ChartAggregationPeriodEnum.HOUR1);

        // Two to four hourly bars against at least 120 minute bars: 120 or more minutes touch two
        // or more hours.
        assertTrue(hours.size() >= 2 && hours.size() <= 4 && hours.size() < minutes);
        // The second bar's time is divisible by 3,600,000 ms, so it starts exactly on an hour.
        assertEquals(0, hours.getTimestamp(1) % 3_600_000);
    }
}
