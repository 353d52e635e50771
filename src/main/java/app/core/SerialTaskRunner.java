package app.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Runs submitted {@link Callable} tasks in submission order.
 *
 * <p>{@link #submit} submits a Callable to be executed asynchronously, and returns a {@link
 * Task} which represents the result.
 *
 * <p>The class maintains ordering by chaining each task after the previous one on the provided
 * {@link Executor}.
 */
public class SerialTaskRunner {
    /**
     * Each submitted task is chained after lastTask, so tasks run one after another in submission
     * order. The chain starts from an already completed task.
     */
    public Task<Void> lastTask = Tasks.forResult(null);
    public final Object lock = new Object();
    public final Executor executor;
    public final ThreadLocal<Boolean> backgroundFlag = new ThreadLocal<>();

    /**
     * Creates a new instance which enqueues tasks to run on {@code executor}.
     */
    public SerialTaskRunner(Executor executor) {
        this.executor = executor;

        // This runs on the executor's thread. Only threads that have run it pass
        // assertBackgroundThread, so this fits a single-threaded executor.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                backgroundFlag.set(true);
            }
        });
    }

    /**
     * Asserts that the caller is running on the executor provided to this task runner.
     *
     * @throws IllegalStateException if the caller is not on the expected thread.
     */
    public void assertBackgroundThread() {
        if (!Boolean.TRUE.equals(backgroundFlag.get())) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        }
    }

    /**
     * Submits a {@link Callable} to be executed asynchronously in order, returning a {@link
     * Task} on the execution result.
     */
    public <T> Task<T> submit(Callable<T> callable) {
        synchronized (lock) {
            // The lock keeps the read and replacement of lastTask together, so two callers cannot
            // chain onto the same task.
            Task task = lastTask.continueWith(executor, new CallableContinuation(this, callable));
            // The chain moves on through a follow-up of the task and not the task itself, so a
            // failed task does not block later ones.
            lastTask = task.continueWith(executor, new NextTaskContinuation(this));
            return task;
        }
    }

    /**
     * Submits a chained {@link Task}-returning function to be executed asynchronously.
     */
    public <T> Task<T> submitChained(Callable<Task<T>> callable) {
        synchronized (lock) {
            // Same as submit, but the callable returns a task, and that task's completion is what
            // the result waits for.
            Task task = lastTask.continueWithTask(executor, new CallableContinuation(this, callable));
            lastTask = task.continueWith(executor, new NextTaskContinuation(this));
            return task;
        }
    }
}
