/*
 * Runnable singleton that adds one to the shared UsageCounters.count on each run.
 */
package app.core;

public final class CounterIncrementTask implements Runnable {
    public static final CounterIncrementTask INSTANCE = new CounterIncrementTask();

    @Override
    public final void run() {
        UsageCounters.count.incrementAndGet();
    }
}
