/*
 * Blocks the caller until a Play services Task completes or four seconds pass, then returns the
 * task's result or throws according to its final state. Completion listeners run on a dedicated
 * single-thread executor, so the latch is released even when the caller is the main thread.
 */
package app.core;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskAwaiter {
    public static final ExecutorService executor = ExecutorFactory
        .newSingleThreadExecutor("awaitEvenIfOnMainThread task continuation executor");

    // Waits up to four seconds for the task to finish, then reports its state.
    public static <T> T await(Task<T> task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);
        task.addOnCompleteListener(executor, completed -> latch.countDown());
        // The await result is ignored; a task still running afterwards is neither successful,
        // canceled nor failed, so it ends in TimeoutException.
        latch.await(4L, TimeUnit.SECONDS);
        if (task.isSuccessful()) {
            return task.getResult();
        } else if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        } else if (task.getException() != null) {
            // A failed task's exception is wrapped as the cause.
            throw new IllegalStateException(task.getException());
        } else {
            throw new TimeoutException();
        }
    }
}
