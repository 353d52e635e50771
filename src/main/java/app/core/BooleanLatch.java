package app.core;

/**
 * A latch that one thread raises with {@link #signal()} and another waits on
 * with {@link #awaitSignal(long)}, which lowers it again.
 */
public class BooleanLatch {
    /**
     * Constructor of a latch that may or may not be already set.
     * @param initialState initial state of the latch.
     */
    public BooleanLatch(final boolean initialState) {
        signaled = initialState;
    }
    /** Trigger state of the latch. */
    public boolean signaled = false;

    /**
     * Awaits the signal from another thread, with possible timeout set in milliseconds,
     * then resets the latch.
     * Note that if another thread has already signaled, this call returns immediately.
     *
     * @param msecs timeout (in milliseconds)
     * @throws InterruptedException InterruptedException
     */
    public synchronized void awaitSignal(final long msecs) throws InterruptedException {
        // There is a single wait with no loop, so the call can come back with no signal after a
        // timeout or a spurious wakeup, and it still clears the flag. A timeout of 0 waits without
        // limit.
        if (!signaled) {
            wait(msecs);
        }
        signaled = false;
    }

    /**
     * Trigger (raise) this latch. Unblocks the threads waiting on this latch.
     */
    public synchronized void signal() {
        // When the latch is already raised, this does nothing, so several signals before one await
        // count as one.
        if (!signaled) {
            signaled = true;
            notifyAll();
        }
    }

}
