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
 * cachedPoints must be sized to the point count before getPoint is called.
 */
public class ChartDataSeries implements PriceSeries {
    public ChartTO chart = ChartTO.D;
    public SymbolDetailsResultTO symbolDetails = SymbolDetailsResultTO.z;
    public ChartPoint[] cachedPoints;

    @Override
    public ChartAggregationPeriodEnum getAggregationPeriod() {
        return symbolDetails.x;
    }

    /**
     * Picks the quote field matching symbolDetails.w, so the last price follows the same candle
     * price kind as the chart; any kind other than w or y falls back to quote.u.
     */
    public final long getLatestQuoteValue() {
        QuoteTO quote = symbolDetails.u;
        if (symbolDetails.w.equals(CandlePriceEnum.w)) {
            return quote.w;
        } else if (this.symbolDetails.w.equals(CandlePriceEnum.y)) {
            return quote.v;
        } else {
            return quote.u;
        }
    }

    @Override
    public double getOpenPrice(int index) {
        return Decimal.m(chart.x.H(index));
    }

    @Override
    public double getVolume(int index) {
        return Decimal.m(chart.w.H(index));
    }

    @Override
    public double getClosePrice(int index) {
        return Decimal.m(chart.z.H(index));
    }

    @Override
    public int getDecimalPlaces() {
        long valueRaw = getLatestQuoteValue();
        // A zero raw quote carries no scale, so two decimal places are used instead of asking
        // Decimal.
        if (valueRaw == 0) {
            return 2;   // Default precision when the quote value is zero
        } else {
            return Decimal.h(valueRaw);
        }
    }

    @Override
    public double getLastPrice() {
        return Decimal.m(getLatestQuoteValue());
    }

    @Override
    public long getTimestamp(int index) {
        return chart.v.H(index);
    }

    @Override
    public double getHighPrice(int index) {
        return Decimal.m(chart.A.H(index));
    }

    @Override
    public double getLowPrice(int index) {
        return Decimal.m(chart.y.H(index));
    }

    @Override
    public int getPointCount() {
        return chart.u.size();
    }

    @Override
    public ChartPoint getPoint(int index) {
        // Points are built lazily and kept; a stale array after chart is replaced would return old
        // points or overflow.
        if (cachedPoints[index] == null) {
            cachedPoints[index] = new ChartPointImpl(chart.u.get(index),
                    chart.B.get(index));
        }
        return cachedPoints[index];
    }

    @Override
    public QuoteDirection getQuoteDirection() {
        // Uses the same branch order as getLatestQuoteValue so direction and price come from one
        // quote side.
        QuoteTO quote = symbolDetails.u;
        if (this.symbolDetails.w.equals(CandlePriceEnum.w)) {
            return quote.z;
        } else if (this.symbolDetails.w.equals(CandlePriceEnum.y)) {
            return quote.y;
        } else {
            return quote.x;
        }
    }

    @Override
    public int size() {
        // Counted by chart.E(), which may differ from getPointCount's chart.u.size().
        return chart.E();
    }
}
