/*
 * Builds a single-threaded executor whose threads come from a named factory, and registers a JVM
 * shutdown hook that stops it.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class ExecutorFactory {
  public static ExecutorService newSingleThreadExecutor(final String name) {
    final AtomicLong count = new AtomicLong(1);
    NamedThreadFactory2 threadFactory = new NamedThreadFactory2(name, count);
    // The queue is unbounded, so this policy only drops tasks submitted after shutdown, and it
    // drops them silently instead of throwing.
    ThreadPoolExecutor.DiscardPolicy policy = new ThreadPoolExecutor.DiscardPolicy();
    // The wrapper hides the ThreadPoolExecutor, so callers cannot cast back to it and change its
    // pool size or policy.
    ExecutorService executor = Executors.unconfigurableExecutorService(new ThreadPoolExecutor(
        1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory, policy));
    TimeUnit unit = TimeUnit.SECONDS;
    // The hook thread runs ShutdownHookRunnable with the executor and a two-second value, and is
    // named after the executor name.
    Runtime.getRuntime()
        .addShutdownHook(new Thread(new ShutdownHookRunnable(name, executor, 2L, unit),
            "Crashlytics Shutdown Hook for ".concat(name)));
    return executor;
  }
}
