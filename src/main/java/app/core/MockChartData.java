/*
 * Feeds the study preview chart from a list of generated prices, answering every price query of a
 * bar with the same stored value, so each bar is flat with open, high, low and close equal. Bars
 * have no volume, use their index as timestamp, show two digits and carry at most one study, the
 * series field.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.pipestone.api.util.LongListTO;

/**
 * The sample bars of the preview chart on the study settings screen: one generated price per bar
 * (stored as double bits in prices) and the previewed study's plots over them.
 */
public class MockChartData implements PriceSeries {
    public StudyDescriptionTO study;
    public SeriesData series;
    public final LongListTO prices = new LongListTO();

    private double price(int index) {
        // Each entry holds a double's bit pattern; for example the bits of 1.5 decode back to 1.5.
        return Double.longBitsToDouble(prices.get(index));
    }

    @Override
    public ChartAggregationPeriodEnum getPeriod() {
        return ChartAggregationPeriodEnum.AUTO;
    }

    @Override
    public double getOpen(int index) {
        return price(index);
    }

    @Override
    public double getHigh(int index) {
        return price(index);
    }

    @Override
    public double getLow(int index) {
        return price(index);
    }

    @Override
    public double getClose(int index) {
        return price(index);
    }

    @Override
    public double getVolume(int index) {
        return 0;
    }

    @Override
    public long getTimestamp(int index) {
        return index;
    }

    @Override
    public int getDigits() {
        return 2;
    }

    @Override
    public double getLastPrice() {
        // An empty list gives 0 rather than reading index -1.
        return prices.size == 0 ? 0 : price(prices.size - 1);
    }

    @Override
    public QuoteDirection getDirection() {
        return QuoteDirection.NONE;
    }

    @Override
    public int getStudyCount() {
        // One study when series is set; getStudy returns that same series for any index.
        return series == null ? 0 : 1;
    }

    @Override
    public ChartPoint getStudy(int index) {
        return series;
    }

    @Override
    public int size() {
        return prices.size;
    }
}
