/*
 * Exercises ChartParams, built with empty anonymous ChartHost and DataSource implementations. One
 * test checks how setState depends on the aggregation period; the other checks which studies
 * requestData passes to a subscriber lambda that collects them.
 */
package com.fenvetro.dxmarket.client.model.chart.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.core.ChartHost;
import app.core.DataSource;
import app.core.StudyItem;

/**
 * Chart parameter rules: the loaded state 3 sticks to its period/range/source, and only enabled
 * studies are asked for.
 */
public class ChartParamsTest {
    private final ChartParams params = new ChartParams(new ChartHost() {
    }, new DataSource() {
    });

    @Test
    public void stateThreeSticksToItsKeyUntilStateOne() {
        params.setState(3);
        params.setState(2);
        // State 3 refuses the move to 2 while the aggregation period is unchanged.
        assertEquals(3, params.state);

        params.aggregationPeriod = ChartAggregationPeriodEnum.MIN1;
        // Once the period has changed to MIN1, the same move to 2 is accepted.
        params.setState(2);
        assertEquals(2, params.state);

        params.aggregationPeriod = ChartAggregationPeriodEnum.AUTO;
        params.setState(1);
        params.setState(2);
        assertEquals(2, params.state);
    }

    @Test
    public void onlyEnabledStudiesAreRequested() {
        StudyItem on = new StudyItem(new StudyDescriptionTO());
        StudyItem off = new StudyItem(new StudyDescriptionTO());
        off.enabled = false;
        // The disabled item goes in first, so a request that simply took the first item would
        // fail.
        params.seriesSelector.items.add(off);
        params.seriesSelector.items.add(on);
        List<Object> requested = new ArrayList<>();
        params.subscriber = (instrument, range, period, studies) -> requested.addAll(studies);

        params.requestData();

        assertEquals(1, requested.size());
        // assertSame requires the enabled item's own description object, not an equal copy.
        assertSame(on.description, requested.get(0));
    }
}
