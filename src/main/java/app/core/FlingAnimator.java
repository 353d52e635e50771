/*
 * Schedules chart fling ticks on the main looper through a Handler, one posted tick per start()
 * call.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs the fling of a chart: each tick is posted to the main thread, so a target set right after
 * start() is in place when the first tick runs.
 */
public class FlingAnimator extends ScrollAnimator implements Runnable {

    public final Handler handler = new Handler(Looper.getMainLooper());

    public FlingAnimator() {
        super(0);
    }

    @Override
    public void start() {
        handler.post(this);
    }

    @Override
    public void stop() {
        // Pending posts are removed first so a queued tick cannot run after stop; the scroller,
        // when present, is also halted at once.
        handler.removeCallbacks(this);
        if (scroller != null) {
            scroller.forceFinished(true);
        }
    }

    @Override
    public void run() {
        tick();
    }
}
