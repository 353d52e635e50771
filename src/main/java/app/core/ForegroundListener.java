/*
 * Flushes the monitor's worker whenever the foreground state changes to false; a change to true
 * does nothing.
 */
package app.core;

import java.util.Objects;

public final class ForegroundListener implements ActivityMonitor.Listener {

    public final ActivityMonitor activity;

    public ForegroundListener(ActivityMonitor activity) {
        this.activity = activity;
    }

    @Override
    public final void onForegroundChanged(boolean b) {
        ActivityMonitor activity = this.activity;
        // Fails with a NullPointerException if the listener was built with a null monitor.
        Objects.requireNonNull(activity);
        if (!b) {
            activity.worker.get().flush();
        }
    }
    
}
