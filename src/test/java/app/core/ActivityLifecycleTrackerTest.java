/*
 * Drives ActivityLifecycleTracker with two Robolectric activities and counts calls to the start
 * and stop callbacks of the SubscriptionHolder it wraps. This shows the holder starts once for the
 * first started activity and stops once after the last one stops.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ActivityLifecycleTrackerTest {
    /**
     * Incremented by the holder's callbacks and read by the asserts.
     */
    private int starts;
    private int stops;

    @Test
    public void startsOnTheFirstActivityAndStopsAfterTheLast() {
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker(new SubscriptionHolder(
                () -> { starts++; return kotlin.Unit.INSTANCE; },
                () -> { stops++; return kotlin.Unit.INSTANCE; }));
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();

        tracker.onActivityStarted(first);
        tracker.onActivityStarted(second);
        // The second activity is still started, so the holder must not stop yet.
        tracker.onActivityStopped(first);
        assertEquals(1, starts);
        assertEquals(0, stops);

        tracker.onActivityStopped(second);
        // A repeated stop for an activity already stopped must not call the stop callback again,
        // so stops stays at 1.
        tracker.onActivityStopped(second);
        assertEquals(1, stops);
    }
}
