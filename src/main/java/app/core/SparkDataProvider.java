/*
 * Adapts a SparkModel to the PriceSeries interface. Every bar getter reads the model's current
 * chart through chart() and converts the Decimal value to double. Digits, last price and direction
 * come from the model's quote, each with a fallback for a missing quote. Because the model is read
 * on every call, a new chart or quote set on it shows up on the next draw without rebuilding this
 * provider.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.pipestone.common.api.Decimal;

/**
 * The bars of a sparkline's mini chart as a price series, priced from the bid of its quote. A
 * mini chart has no studies.
 */
public class SparkDataProvider implements PriceSeries {
    public final SparkModel model;

    public SparkDataProvider(SparkModel model) {
        this.model = model;
    }

    /**
     * Reads model.chart on every call rather than caching it, so replacing the chart takes effect
     * at once for all the bar getters and size().
     */
    private ChartTO chart() {
        return model.chart;
    }

    /** A mini chart carries no aggregation period. */
    @Override
    public ChartAggregationPeriodEnum getPeriod() {
        return null;
    }

    @Override
    public double getOpen(int index) {
        return Decimal.toDouble(chart().open.get(index));
    }

    @Override
    public double getHigh(int index) {
        return Decimal.toDouble(chart().high.get(index));
    }

    @Override
    public double getLow(int index) {
        return Decimal.toDouble(chart().low.get(index));
    }

    @Override
    public double getClose(int index) {
        return Decimal.toDouble(chart().close.get(index));
    }

    @Override
    public double getVolume(int index) {
        return Decimal.toDouble(chart().volume.get(index));
    }

    @Override
    public long getTimestamp(int index) {
        return chart().timestamp.get(index);
    }

    @Override
    public int getDigits() {
        // If the quote is missing or its bid is zero, this falls back to 2 digits; otherwise it
        // uses the bid's own decimal places.
        QuoteTO quote = model.quote;
        return quote == null || quote.bid == 0 ? 2 : Decimal.decimalPlaces(quote.bid);
    }

    /** The bid, or the last close while no quote has come. */
    @Override
    public double getLastPrice() {
        QuoteTO quote = model.quote;
        if (quote != null && quote.bid != 0) {
            return Decimal.toDouble(quote.bid);
        }
        // With no quote and 30 bars, this returns the close at index 29. With no quote and no
        // bars, it returns NaN.
        return size() == 0 ? Double.NaN : getClose(size() - 1);
    }

    @Override
    public QuoteDirection getDirection() {
        QuoteTO quote = model.quote;
        // A null quote and a null bid direction both give NONE, so callers never receive null from
        // this getter.
        return quote == null || quote.bidDirection == null ? QuoteDirection.NONE : quote.bidDirection;
    }

    @Override
    public int getStudyCount() {
        return 0;
    }

    @Override
    public ChartPoint getStudy(int index) {
        throw new IndexOutOfBoundsException("a mini chart has no studies");
    }

    @Override
    public int size() {
        return chart().getPointCount();
    }
}
