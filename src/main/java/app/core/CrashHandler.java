/*
 * Handles an uncaught exception by submitting an UncaughtExceptionTask to the controller's
 * background worker, then blocking the crashing thread until that task completes. A timeout or
 * other failure while waiting is logged and swallowed, never rethrown.
 */
package app.core;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.concurrent.TimeoutException;

public class CrashHandler implements UncaughtHandler.Listener {
    public final CrashController controller;

    public CrashHandler(CrashController controller) {
        this.controller = controller;
    }

    @Override
    public void uncaughtException(@NonNull SettingsProvider settingsProvider, @NonNull Thread thread, @NonNull Throwable throwable) {
        CrashController crashController = this.controller;
        // Locking on the shared controller means only one crashing thread at a time can submit a
        // task and wait on it.
        synchronized (crashController) {
            Objects.toString(throwable);
            thread.getName();
            long currentTimeMillis = System.currentTimeMillis();
            // The time is captured before submission, so the task receives the moment of the crash
            // rather than the moment the worker gets to it.
            PendingTask task = crashController.backgroundWorker.submit(new UncaughtExceptionTask(crashController, currentTimeMillis, throwable, thread, settingsProvider, false));
            try {
                // This blocks the calling thread, still inside the lock, until the task finishes
                // or the awaiter gives up.
                TaskAwaiter.await(task);
            } catch (TimeoutException unused) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }
}
