/*
 * Shuts an executor down in two stages for a shutdown hook. shutdown refuses new tasks,
 * awaitTermination waits up to timeout in unit, and shutdownNow interrupts whatever still runs.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Run by a JVM shutdown hook: shuts the named executor down, waits up to the given time for its
 * tasks to finish, then asks it to stop at once.
 */
public final class ShutdownHookRunnable implements Runnable {
    public final String name;
    public final ExecutorService executor;
    public final long timeout;
    public final TimeUnit unit;

    public ShutdownHookRunnable(String name, ExecutorService executor, long timeout, TimeUnit unit) {
        this.name = name;
        this.executor = executor;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void run() {
        try {
            executor.shutdown();
            // With a timeout of 5 seconds, tasks still running after 5 s are interrupted.
            if (!executor.awaitTermination(timeout, unit)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            // An interrupted wait forces shutdownNow at once instead of waiting out the timeout.
            executor.shutdownNow();
        }
    }
}
