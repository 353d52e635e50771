/*
 * Implements PriceSeries over the rows the caller passes in. Each price getter reads one column of
 * the row at that index, so a row shorter than four values throws. Volume is always 0, there are
 * no studies and the digit count is fixed at 1.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;

/** Minute bars for the chart tests, given as open, high, low, close per bar; the last price is the last close. */
public final class TestBars implements PriceSeries {
    /**
     * One row per bar, columns 0 to 3 being open, high, low and close.
     */
    private final double[][] bars;
    private final QuoteDirection direction;

    public TestBars(QuoteDirection direction, double[]... bars) {
        // The array is stored as passed, not copied, so later changes by the caller show through.
        this.bars = bars;
        this.direction = direction;
    }

    @Override
    public ChartAggregationPeriodEnum getPeriod() {
        return ChartAggregationPeriodEnum.MIN1;
    }

    @Override
    public double getOpen(int index) {
        return bars[index][0];
    }

    @Override
    public double getHigh(int index) {
        return bars[index][1];
    }

    @Override
    public double getLow(int index) {
        return bars[index][2];
    }

    @Override
    public double getClose(int index) {
        return bars[index][3];
    }

    @Override
    public double getVolume(int index) {
        return 0;
    }

    @Override
    public long getTimestamp(int index) {
        // Bar i is stamped i minutes after the epoch: bar 3 is 180000 ms, one bar per MIN1 period.
        return index * 60_000L;
    }

    @Override
    public int getDigits() {
        return 1;
    }

    @Override
    public double getLastPrice() {
        // The close of the last row; with no bars this reads index -1 and throws
        // ArrayIndexOutOfBoundsException.
        return bars[bars.length - 1][3];
    }

    @Override
    public QuoteDirection getDirection() {
        return direction;
    }

    @Override
    public int getStudyCount() {
        return 0;
    }

    @Override
    public ChartPoint getStudy(int index) {
        // Null for any index, in line with a study count of 0.
        return null;
    }

    @Override
    public int size() {
        return bars.length;
    }
}
