/*
 * Asynchronous timeout in the Okio style. enter() puts this timeout into a static queue sorted by
 * deadline, and exit() takes it out again and reports whether it fired. A daemon watchdog thread,
 * started together with the queue, waits on the class monitor for the earliest deadline, unlinks
 * that node and calls timedOut(). All queue changes happen under the Timeout.class lock, with head
 * as a sentinel node whose next is the earliest deadline. enter and exit must be called in pairs;
 * after about 60 idle seconds the watchdog clears head and stops, and the next enter starts a new
 * one.
 */
package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout extends okio.Timeout {
    /**
     * Sentinel of the queue; it is null while no watchdog is running.
     */
    public static Timeout head;
    public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
    /**
     * True between enter and exit when a deadline was scheduled.
     */
    public boolean inQueue;
    public Timeout next;
    /**
     * Absolute System.nanoTime value at which this timeout fires.
     */
    public long timeoutAt;

    public static final class Watchdog extends Thread {
        public Watchdog() {
            super("Okio Watchdog");
            setDaemon(true);
        }

        @Override
        public void run() {
            while (true) {
                try {
                    Timeout timedOut;
                    synchronized (Timeout.class) {
                        // awaitTimeout returns null to mean wait again, head to mean the queue
                        // stayed idle long enough, or a timed-out node that is already unlinked.
                        timedOut = Timeout.awaitTimeout();
                        if (timedOut == null) {
                            continue;
                        } else if (timedOut == Timeout.head) {
                            // Clearing head under the lock makes the next enter() create a fresh
                            // sentinel and a new watchdog.
                            Timeout.head = null;
                            return;
                        }
                    }
                    // timedOut runs outside the lock, so a slow callback does not block enter and
                    // exit on other threads.
                    timedOut.timedOut();
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    public static Timeout awaitTimeout() throws InterruptedException {
        // Must be called while holding Timeout.class, since it waits on the monitor and edits the
        // shared queue.
        Timeout node = head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            Timeout.class.wait(IDLE_TIMEOUT_MILLIS);
            // Returns null when a node has arrived or the wait ended early, for example through
            // notify; only a full idle period with an empty queue returns head.
            if (head.next != null || System.nanoTime() - startNanos < IDLE_TIMEOUT_NANOS) {
                return null;
            }
            return head;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            // Splits the wait into milliseconds and leftover nanoseconds for Object.wait; for
            // example, 2,500,000 ns becomes 2 ms plus 500,000 ns.
            long waitMillis = waitNanos / 1000000;
            Timeout.class.wait(waitMillis, (int) (waitNanos - (1000000 * waitMillis)));
            // Returns null after waiting so the caller reads the queue again, since the earliest
            // node may have changed.
            return null;
        }
        // The earliest node has passed its deadline and is unlinked before it is returned.
        head.next = node.next;
        node.next = null;
        return node;
    }

    public final void enter() {
        if (this.inQueue) {
            throw new IllegalStateException("Unbalanced enter/exit");
        }
        // With no timeout and no deadline nothing is queued, and inQueue stays false.
        long timeoutNanos = timeoutNanos();
        boolean hasDeadline = hasDeadline();
        if (timeoutNanos != 0 || hasDeadline) {
            this.inQueue = true;
            synchronized (Timeout.class) {
                if (head == null) {
                    head = new Timeout();
                    new Watchdog().start();
                }
                long startNanos = System.nanoTime();
                if (timeoutNanos != 0 && hasDeadline) {
                    // When both apply, the earlier one wins; for example, a 5 s timeout and a
                    // deadline 3 s ahead give timeoutAt = start + 3 s.
                    this.timeoutAt = Math.min(timeoutNanos, deadlineNanoTime() - startNanos) + startNanos;
                } else if (timeoutNanos != 0) {
                    this.timeoutAt = timeoutNanos + startNanos;
                } else if (hasDeadline) {
                    this.timeoutAt = deadlineNanoTime();
                } else {
                    throw new AssertionError();
                }
                // Comparing differences from startNanos instead of raw nanoTime values keeps the
                // order correct across nanoTime overflow.
                long remainingNanos = this.timeoutAt - startNanos;
                Timeout prev = head;
                while (true) {
                    Timeout node = prev.next;
                    if (node != null) {
                        // The walk passes nodes due no later than this one, so equal deadlines
                        // keep their insertion order.
                        if (remainingNanos < node.timeoutAt - startNanos) {
                            break;
                        }
                        prev = node;
                    } else {
                        break;
                    }
                }
                Timeout node2 = prev.next;
                this.next = node2;
                prev.next = this;
                // Only a new earliest node wakes the watchdog, since its current wait targets the
                // old first node.
                if (prev == head) {
                    Timeout.class.notify();
                }
            }
        }
    }

    public final void exit(boolean throwOnTimeout) {
        // When the timeout fired and throwOnTimeout is true, the InterruptedIOException is thrown
        // unchecked through sneakyThrow.
        if (cancelScheduled() && throwOnTimeout) {
            throw sneakyThrow(newTimeoutException(null));
        }
    }

    public final boolean cancelScheduled() {
        // Returns false when nothing is queued, so an exit after an enter that scheduled nothing
        // reports no timeout.
        if (!this.inQueue) {
            return false;
        }
        this.inQueue = false;
        synchronized (Timeout.class) {
            Timeout node = head;
            while (node != null) {
                Timeout node2 = node.next;
                if (node2 != this) {
                    node = node2;
                } else {
                    node.next = this.next;
                    this.next = null;
                    // The node was found and unlinked before it fired, so no timeout occurred.
                    return false;
                }
            }

            // A node missing from the queue was already removed by the watchdog, which means the
            // timeout fired.
            return true;
        }
    }

    public IOException newTimeoutException(IOException cause) {
        // cause, when given, is attached as the cause of the timeout exception.
        InterruptedIOException e = new InterruptedIOException("timeout");
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    public void timedOut() {
    }

    /**
     * Lets a checked exception be thrown from a method without a throws clause; the
     * RuntimeException return type exists only so callers can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
