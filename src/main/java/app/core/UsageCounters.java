/*
 * One process-wide atomic counter, so increments from any thread are never lost.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/** The usage counter that CounterIncrementTask bumps. */
public final class UsageCounters {
    public static final AtomicInteger count = new AtomicInteger();
}
