/*
 * Subclasses put their work in onRun; run is final, so the priority drop cannot be skipped.
 */
package app.core;

import android.os.Process;

/**
 * A Runnable that lowers its thread to background priority before running onRun.
 */
public abstract class PriorityRunnable implements Runnable {
    @Override
    public final void run() {
        // Applies to the calling thread and is not restored after onRun returns.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        onRun();
    }

    public abstract void onRun();
}
