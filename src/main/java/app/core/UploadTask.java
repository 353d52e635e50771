/*
 * Runnable for one upload attempt of an event. It first hands a cleanup of the event store to the
 * task host. It then sends the event if a network is connected, or passes it to an AccountKeyTask
 * on the task host otherwise. A SynchronizationException reschedules the event with the next
 * attempt number, and the finishing callback runs on every path.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class UploadTask implements Runnable {
    public final Uploader uploader;
    public final EventContext event;
    public final int attempt;
    public final Runnable onFinished;

    public UploadTask(Uploader uploader, EventContext event, int attempt, Runnable r) {
        this.uploader = uploader;
        this.event = event;
        this.attempt = attempt;
        this.onFinished = r;
    }

    @Override
    public final void run() {
        Uploader uploader = this.uploader;
        EventContext event = this.event;
        int attempt = this.attempt;
        Runnable runnable = this.onFinished;
        Objects.requireNonNull(uploader);
        try {
            TaskHost taskHost = uploader.taskHost;
            EventStore eventStore = uploader.eventStore;
            Objects.requireNonNull(eventStore);
            // The cleanup is handed off before the connectivity check, so it happens whether or
            // not the event is sent now.
            taskHost.execute(new CleanUpTask(eventStore));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // A missing NetworkInfo counts as not connected.
            if ((activeNetworkInfo != null && activeNetworkInfo.isConnected()) != false) {
                uploader.send(event, attempt);
            } else {
                uploader.taskHost.execute(new AccountKeyTask(uploader, event, attempt));
            }
        } catch (SynchronizationException e) {
            // Retries later with the count raised by one; for example, a failed attempt 2 is
            // scheduled as attempt 3. Other exceptions propagate.
            uploader.scheduler.schedule(event, attempt + 1);
        } finally {
            // Runs whether the attempt was sent, handed off, rescheduled or threw, so the caller
            // always learns that this attempt has ended.
            runnable.run();
        }
    }
}
