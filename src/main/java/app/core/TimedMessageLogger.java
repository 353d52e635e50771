/*
 * Forwards each message to the crash reporter's background worker, stamped with the milliseconds
 * elapsed since the reporter's start time.
 */
package app.core;

import java.util.Objects;

public final class TimedMessageLogger implements MessageListener {

    public final CrashReporterCore core;

    public TimedMessageLogger(CrashReporterCore core) {
        this.core = core;
    }

    @Override
    public final void onMessage(String str) {
        CrashReporterCore reporterCore = this.core;
        Objects.requireNonNull(reporterCore);
        // Example: a start time of 1000 ms and a message at 4500 ms give 3500.
        long currentTimeMillis = System.currentTimeMillis() - reporterCore.startTime;
        ReportController controller = reporterCore.controller;
        controller.backgroundWorker.submit(new ReportSaveTask(controller, currentTimeMillis, str));
    }
}
