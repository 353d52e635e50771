/*
 * Runnable base that records wall-clock and elapsed-realtime timestamps at construction. When run,
 * it calls onAbort instead of execute if the client is disabled.
 */
package app.core;

import android.os.SystemClock;

import java.util.Objects;

public abstract class SafeRunnable implements Runnable {
    public final AnalyticsClient client;
    public final long timestamp;
    public final long elapsedRealtime;
    public final boolean errorFlag;

    public SafeRunnable(final AnalyticsClient client, final boolean errorFlag) {
        this.client = client;
        Objects.requireNonNull(client);
        this.timestamp = System.currentTimeMillis();
        this.elapsedRealtime = SystemClock.elapsedRealtime();
        this.errorFlag = errorFlag;
    }

    public void onAbort() {
    }

    public abstract void execute();

    @Override
    public final void run() {
        if (this.client.disabled) {
            this.onAbort();
            return;
        }
        // An Exception from execute goes to the client's handleError with the stored flag, then
        // onAbort runs. Errors propagate uncaught.
        try {
            this.execute();
        }
        catch (Exception ex) {
            this.client.handleError(ex, false, this.errorFlag);
            this.onAbort();
        }
    }
}
