/*
 * Callable that writes its timestamp and session id to the owner's log store unless the crash
 * handler is busy.
 */
package app.core;

import java.util.concurrent.Callable;

public class ReportSaveTask implements Callable {
    public final ReportController owner;
    public final long timestamp;
    public final String sessionId;


    public ReportSaveTask(ReportController controller, long timestamp, String sessionId) {
        this.owner = controller;
        this.timestamp = timestamp;
        this.sessionId = sessionId;
    }

    @Override
    public Object call() {
        CrashHandler handler = this.owner.crashHandler;
        // Skip writing while a crash is being handled.
        if (!(handler != null && handler.handling.get())) {
            // A missing crash handler counts as not handling, so the write goes ahead.
            LogManager logManager = this.owner.logManager;
            long time = this.timestamp;
            String message = this.sessionId;
            logManager.logStore.write(time, message);
        }
        // The result carries nothing, so callers only learn that the task finished.
        return null;
    }
}
