/*
 * Three checks around the chart's state. A StudyItem written into a Bundle and read back at the
 * same index keeps its description, its plot and its enabled flag. Every aggregation period is
 * found again by its own code. Refresh requests are debounced on the main looper, and
 * Robolectric's looper clock is advanced by hand to show the exact moment the dispatcher hears the
 * change.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;
import com.fenvetro.pipestone.api.util.ListTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A study the chart saves (under its index in the chart state) reads back whole: names, plots with
 * their colours, the overlay flag and whether it is switched on; a changed study parameter
 * refreshes the chart once, 300 ms after the last change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChartStudyStateTest {

    @Test
    public void aSavedStudyReadsBackWithItsPlotAndSwitch() {
        StudyDescriptionTO study = new StudyDescriptionTO();
        study.name = "MA";
        study.fullName = "Moving average";
        study.localizedName = "MA";
        study.localizedFullName = "Moving average";
        StudyPlotTO plot = new StudyPlotTO();
        plot.type = StudyPlotTypeEnum.LINE;
        plot.name = "ma";
        plot.localizedName = "MA";
        plot.color = 0xFF00AA00;
        study.plots = new ListTO<>(Collections.singletonList(plot));
        study.overlaying = true;
        StudyItem item = new StudyItem(study);
        item.enabled = false;

        Bundle bundle = new Bundle();
        // The same index 2 is used for writing and reading.
        ChartStudyState.writeStudy(bundle, 2, item);
        StudyItem read = ChartStudyState.readStudy(bundle, 2);

        assertEquals("Moving average", read.description.fullName);
        assertEquals(1, read.description.plots.size());
        assertEquals(StudyPlotTypeEnum.LINE, read.description.plots.get(0).type);
        // 0xFF00AA00 has its top bit set and is negative as a Java int, so this checks that all 32
        // bits survive the round trip.
        assertEquals(0xFF00AA00, read.description.plots.get(0).color);
        assertTrue(read.description.overlaying);
        assertFalse(read.enabled);
    }

    @Test
    public void aSavedPeriodReadsBackAsItself() {
        // publishState saves the period's code; the trading screen reads it back by that code.
        for (ChartAggregationPeriodEnum period : ChartAggregationPeriodEnum.values) {
            // Each period must map back to itself, so no two periods may share a code.
            assertSame(period, ChartAggregationPeriodEnum.valuesByName.get(period.code));
        }
    }

    @Test
    public void refreshesAskedTogetherRunOnce300msAfterTheLast() {
        ChartStudyState state = new ChartStudyState(null);
        List<String> keys = new ArrayList<>();
        ViewHolderConfig listener = event -> keys.add(((DataHolderChangedEvent) event).holderName);
        state.dispatcher.addListener(listener);
        // Cleared first, so the final assertSame shows that the refresh itself stored chartParams.
        state.chartParamsData.setValue(null);

        // The first request comes at t = 0 and the second at t = 200 ms, which restarts the wait;
        // at t = 499 nothing has been heard yet.
        state.scheduleRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        state.scheduleRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertTrue(keys.isEmpty());

        // At t = 500, 300 ms after the second request, the two requests produce a single change
        // event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // Exactly one event, carrying the holder name "chart_params".
        assertEquals(Collections.singletonList("chart_params"), keys);
        assertSame(state.chartParams, state.chartParamsData.getValue());
    }
}
