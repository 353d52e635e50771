package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.CandlePriceEnum;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;
import com.fenvetro.pipestone.common.api.Decimal;

/**
 * Adapts a ChartTO and its SymbolDetailsResultTO to PriceSeries; both fields are reassignable and
 * cachedPoints must be sized to the study count before getStudy is called.
 */
public class ChartDataSeries implements PriceSeries {
    public ChartTO chart = ChartTO.DEFAULT;
    public SymbolDetailsResultTO symbolDetails = SymbolDetailsResultTO.DEFAULT_INSTANCE;
    public ChartPoint[] cachedPoints;

    @Override
    public ChartAggregationPeriodEnum getPeriod() {
        return symbolDetails.aggregation;
    }

    /**
     * Picks the quote field matching symbolDetails.candlePrice, so the last price follows the same candle
     * price kind as the chart; any kind other than LAST or ASK falls back to quote.bid.
     */
    public final long getLatestQuoteValue() {
        QuoteTO quote = symbolDetails.quote;
        if (symbolDetails.candlePrice.equals(CandlePriceEnum.LAST)) {
            return quote.last;
        } else if (this.symbolDetails.candlePrice.equals(CandlePriceEnum.ASK)) {
            return quote.ask;
        } else {
            return quote.bid;
        }
    }

    @Override
    public double getOpen(int index) {
        return Decimal.toDouble(chart.open.get(index));
    }

    @Override
    public double getVolume(int index) {
        return Decimal.toDouble(chart.volume.get(index));
    }

    @Override
    public double getClose(int index) {
        return Decimal.toDouble(chart.close.get(index));
    }

    @Override
    public int getDigits() {
        long valueRaw = getLatestQuoteValue();
        // A zero raw quote carries no scale, so two decimal places are used instead of asking
        // Decimal.
        if (valueRaw == 0) {
            return 2;   // Default precision when the quote value is zero
        } else {
            return Decimal.decimalPlaces(valueRaw);
        }
    }

    @Override
    public double getLastPrice() {
        return Decimal.toDouble(getLatestQuoteValue());
    }

    @Override
    public long getTimestamp(int index) {
        return chart.timestamp.get(index);
    }

    @Override
    public double getHigh(int index) {
        return Decimal.toDouble(chart.high.get(index));
    }

    @Override
    public double getLow(int index) {
        return Decimal.toDouble(chart.low.get(index));
    }

    @Override
    public int getStudyCount() {
        return chart.studies.size();
    }

    @Override
    public ChartPoint getStudy(int index) {
        // Points are built lazily and kept; a stale array after chart is replaced would return old
        // points or overflow.
        if (cachedPoints[index] == null) {
            cachedPoints[index] = new ChartPointImpl(chart.studies.get(index),
                    chart.multiStudyValues.get(index));
        }
        return cachedPoints[index];
    }

    @Override
    public QuoteDirection getDirection() {
        // Uses the same branch order as getLatestQuoteValue so direction and price come from one
        // quote side.
        QuoteTO quote = symbolDetails.quote;
        if (this.symbolDetails.candlePrice.equals(CandlePriceEnum.LAST)) {
            return quote.lastDirection;
        } else if (this.symbolDetails.candlePrice.equals(CandlePriceEnum.ASK)) {
            return quote.askDirection;
        } else {
            return quote.bidDirection;
        }
    }

    @Override
    public int size() {
        // Counts the bars (chart.getPointCount()), not the studies of getStudyCount.
        return chart.getPointCount();
    }
}
