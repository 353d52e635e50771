/*
 * Drives an EventSource from the activity lifecycle: pausing any activity calls start, and
 * resuming any activity calls stop.
 */
package app.core;

import android.app.Activity;

public class ForegroundTrackerCallbacks extends ActivityLifecycleAdapter {
    public final EventSource tracker;

    public ForegroundTrackerCallbacks(EventSource tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.tracker.start();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.tracker.stop();
    }
}
