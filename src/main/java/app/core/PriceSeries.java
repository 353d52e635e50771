/*
 * Read-only access to chart bars by index from 0 to size() - 1, and to studies by index from 0 to
 * getStudyCount() - 1. Callers keep indexes within those counts.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

/**
 * The bars of one instrument as the chart draws them (index 0 is the oldest), its latest price and
 * the studies computed over the same bars.
 */
public interface PriceSeries {
    ChartAggregationPeriodEnum getPeriod();

    double getOpen(int index);

    double getHigh(int index);

    double getLow(int index);

    double getClose(int index);

    double getVolume(int index);

    /**
     * The bar's time as a long; the unit is not fixed by this interface.
     */
    long getTimestamp(int index);

    /** Decimal places of the instrument's prices. */
    int getDigits();

    double getLastPrice();

    QuoteDirection getDirection();

    int getStudyCount();

    ChartPoint getStudy(int index);

    /** Number of bars. */
    int size();
}
