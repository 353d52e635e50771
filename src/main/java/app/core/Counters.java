/*
 * One shared atomic counter, so increments from several threads are never lost.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/** The change counter that IncrementTask bumps. */
public final class Counters {
    public static final AtomicInteger changeCount = new AtomicInteger();
}
