/*
 * Runs one of two deferred jobs once its scheduler fires onRun. The constructor used fixes the
 * mode and stores the matching owner, and onRun casts that shared owner back by mode.
 */
package app.core;

import android.os.SystemClock;

import java.util.Objects;

// Mode 0 updates the activity timer, mode 1 starts a pending upload.
public final class DelayedWorkTask extends DelayedTask {
    public final int mode;
    public final Object owner;

    public DelayedWorkTask(ActivityTimer timer, TaskScheduler scheduler) {
        super(scheduler);
        this.mode = 0;
        this.owner = timer;
    }

    public DelayedWorkTask(UploadController controller, TaskScheduler scheduler) {
        super(scheduler);
        this.mode = 1;
        this.owner = controller;
    }

    @Override
    public final void onRun() {
        int i = this.mode;
        // Any nonzero mode takes the upload path, so only mode 0 reaches the timer code below.
        if (i != 0) {
            ((UploadController) this.owner).prepareUpload();
            ((UploadController) this.owner).measurement.d().n.c("Starting upload from DelayedRunnable");
            ((UploadController) this.owner).uploader.startUpload();
            return;
        }
        ActivityTimer timer = (ActivityTimer) this.owner;
        timer.service.prepare();
        // The cast makes this throw ClassCastException when the clock is not a RealClock and
        // NullPointerException when it is absent, before any time is read.
        Objects.requireNonNull((RealClock) timer.service.measurement.n);
        timer.record(false, false, SystemClock.elapsedRealtime());
        TimestampStore store = timer.service.measurement.n();
        Objects.requireNonNull((RealClock) timer.service.measurement.n);
        // A second elapsedRealtime reading is taken after record, so the stored time can be
        // slightly later than the one recorded.
        store.updateTime(SystemClock.elapsedRealtime());
    }

}
