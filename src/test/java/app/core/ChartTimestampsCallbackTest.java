/*
 * Sends ChartTimestampsCallback a Message that carries a ChartView and three hourly bar times,
 * then asks the time axis the handler gave the view for ticks across the bars. The test checks the
 * label of each tick and the position of the middle one.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.os.Message;

import com.fenvetro.dxmarket.client.ui.app.AppScope;
import com.fenvetro.dxmarket.client.ui.quote.details.ChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

/**
 * The bar times of a chart become its time axis: the first bar gets a label, every hour boundary
 * after it one more, each placed at the bar that starts the hour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ChartTimestampsCallbackTest.TestApp.class)
public class ChartTimestampsCallbackTest {

    /**
     * Returns null from createAppScope, so the test application starts without building a scope.
     */
    public static class TestApp extends App {
        @Override
        public AppScope createAppScope() {
            return null;
        }
    }

    @Test
    public void hourlyBarsGetOneLabelPerHour() {
        ChartView view = new ChartView(RuntimeEnvironment.getApplication(), null);
        Calendar calendar = Calendar.getInstance();
        // 10:00 local time on a fixed day, with milliseconds cleared so the value sits exactly on
        // the hour.
        calendar.set(2024, Calendar.MARCH, 5, 10, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long ten = calendar.getTimeInMillis();
        long hour = 60 * 60 * 1000L;
        Message message = Message.obtain();
        // The handler receives the message code in what, the view in obj, and the bar times in the
        // bundle under ".chart_timestamps".
        message.what = 1;
        message.obj = view;
        Bundle data = new Bundle();
        // Three bars, at 10:00, 11:00 and 12:00.
        data.putLongArray(".chart_timestamps", new long[]{ten, ten + hour, ten + 2 * hour});
        message.setData(data);

        ChartTimestampsCallback.INSTANCE.handleMessage(message);

        assertNotNull(view.timeAxis);
        List<TimeTick> ticks = view.timeAxis.buildTicks(0, 2, 3600, 10, 10);
        assertEquals(3, ticks.size());
        // Calendar.getInstance uses the default time zone, so the labels must read back in that
        // same local time.
        assertEquals("10:00", ticks.get(0).label);
        assertEquals("11:00", ticks.get(1).label);
        assertEquals("12:00", ticks.get(2).label);
        // The 11:00 tick sits at x 15.
        assertEquals(15, ticks.get(1).x);
    }
}
