/*
 * Posts a task to the main thread after a delay, with at most one pending post per instance. The
 * posted Runnable wraps the instance and its host, schedule replaces any earlier post, and all
 * instances share one main-looper handler created on first use.
 */
package app.core;

import android.os.Handler;

import java.util.Objects;

public abstract class DelayedTask {
    public final ServiceHost host;
    public volatile long lastScheduled;
    public final Runnable task;
    public static volatile Handler mainHandler;

    public abstract void onRun();

    public DelayedTask(ServiceHost host) {
        Objects.requireNonNull(host, "null reference");

        this.host = host;
        this.task = new SignInCompletionTask(this, host);
    }

    public final void cancel() {
        this.lastScheduled = 0;
        getHandler().removeCallbacks(this.task);
    }

    /**
     * Schedules the delayed task.
     * @param delayed time in milliseconds
     */
    public final void schedule(long delayed) {
        // Cancelling first means a negative delay leaves nothing scheduled and lastScheduled at
        // zero.
        this.cancel();
        if (delayed >= 0L) {
            Objects.requireNonNull((SystemClockSource)this.host.getClock());
            this.lastScheduled = System.currentTimeMillis();
            if (!this.getHandler().postDelayed(this.task, delayed)) {
                this.host.getLogger().errorLog.log("Failed to schedule delayed post. time", delayed);
            }
        }
    }

    public final Handler getHandler() {
        Handler handler;
        if (mainHandler != null) {
            return mainHandler;
        } else {
            // The volatile field lets later calls skip the lock, and the second null check under
            // the class lock stops two threads from each creating a handler.
            synchronized(DelayedTask.class) {
                if (mainHandler == null) {
                    mainHandler = new LooperHandler3(this.host.getContext().getMainLooper());
                }

                handler = mainHandler;
            }

            return handler;
        }
    }
}
