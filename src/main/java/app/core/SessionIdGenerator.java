/*
 * incrementAndGet is atomic, so concurrent callers get distinct labels. The counter starts at 0,
 * so the first label ends in 1.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Labels sessions in order: "session-1", "session-2", ...
 */
public class SessionIdGenerator {
    private final AtomicInteger counter = new AtomicInteger();

    public String next() {
        return "session-" + counter.incrementAndGet();
    }
}
