/*
 * ThreadFactory that builds each thread with the default factory, runs the task inside a
 * PriorityRunnable, and names the thread with the prefix followed by a counter value. The counter
 * is passed in, so factories given the same AtomicLong share one sequence.
 */
package app.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class NamedThreadFactory2 implements ThreadFactory {

    public final String prefix;
    public final AtomicLong counter;

    public NamedThreadFactory2(String prefix, AtomicLong atomicLong) {
        this.prefix = prefix;
        this.counter = atomicLong;

    }

    @Override
    public Thread newThread(final Runnable runnable) {

        final Thread thread = Executors.defaultThreadFactory().newThread(new PriorityRunnable() {
            @Override
            public void onRun() {
               runnable.run();
            }
        });
        // With prefix "worker-" and counter at 3, the thread is named "worker-3" and the next one
        // gets 4. getAndIncrement keeps names distinct across threads.
        thread.setName(prefix + counter.getAndIncrement());
        return thread;

    }
}
