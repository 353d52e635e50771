/*
 * Makes a value key for a chart series. equals compares period, range and data source with
 * Objects.equals, so null parts match null parts. hashCode hashes the same three fields, which
 * keeps equal keys in one hash bucket. All fields are final, so a key's hash cannot drift while it
 * sits in a map.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;

import java.util.Objects;

/**
 * Names one loaded series of a chart: its period, range and data source. Two keys with equal parts
 * are equal.
 */
public final class SeriesKey {
    public final ChartAggregationPeriodEnum period;
    public final ChartRangeEnum range;
    public final DataSource dataSource;

    public SeriesKey(ChartAggregationPeriodEnum period, ChartRangeEnum range, DataSource dataSource) {
        this.period = period;
        this.range = range;
        this.dataSource = dataSource;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null.
        if (!(o instanceof SeriesKey)) {
            return false;
        }
        SeriesKey key = (SeriesKey) o;
        return Objects.equals(period, key.period) && Objects.equals(range, key.range) && Objects.equals(dataSource, key.dataSource);
    }

    @Override
    public int hashCode() {
        return Objects.hash(period, range, dataSource);
    }
}
