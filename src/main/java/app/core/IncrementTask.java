/*
 * Singleton Runnable that adds one to the shared change counter.
 */
package app.core;

public final class IncrementTask implements Runnable {
    public static final IncrementTask INSTANCE = new IncrementTask();
    @Override
    public final void run() {
        Counters.changeCount.incrementAndGet();
    }
}
