/*
 * Holds the delivery executor and the difference flag for sessions. The no-argument constructor
 * creates a new single event thread on each call, so every default instance gets its own thread.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * How sessions run: where feed data and action results are delivered (one thread, in order) and
 * whether feed requests go as differences from the previous request.
 */
public class ProtocolSettings {
    public final Transport executor;
    public final boolean sendOnlyDifference;

    public ProtocolSettings() {
        this(newEventThread(), false);
    }

    public ProtocolSettings(Transport executor, boolean sendOnlyDifference) {
        this.executor = executor;
        this.sendOnlyDifference = sendOnlyDifference;
    }

    private static Transport newEventThread() {
        final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Pipestone-Events");
            // Daemon, so this event thread does not keep the JVM running.
            thread.setDaemon(true);
            return thread;
        });
        // Only execute is exposed, so the executor cannot be shut down through this object.
        return executor::execute;
    }
}
