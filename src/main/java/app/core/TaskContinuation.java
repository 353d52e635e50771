package app.core;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * A {@link Task} continuation that forwards a finished task to a single listener
 * or completion target, selected by {@link #mode}.
 *
 * @param <TResult> - the result of the callback task
 */
public final class TaskContinuation<TResult> implements TaskSource<TResult>,
    Listener, FailureListener, FinishListener {

    /**
     * Kind of target this continuation forwards to, set by the constructor that was used
     */
    public final int mode;

    /**
     * Context to which the callback will be submitted
     */
    public final Executor executor;

    /**
     * The target of this continuation, which may be {@link CompletionTarget} or a listener
     */
    public Object target;

    /**
     * The lock guarding {@link #target}, or the continuation when the target is a {@link CompletionTarget}
     */
    public final Object lock;

    /**
     * Create task continuation of the task based on the given completion source.
     *
     * @param executor - the executor to execute the callback on
     * @param completionTarget - the target of this continuation
     */
    public TaskContinuation(Executor executor, FinishListener completionTarget) {
        mode = 0;
        lock = new Object();
        this.executor = executor;
        this.target = completionTarget;
    }

    /**
     * Create task continuation of the task based on the given completion source.
     *
     * @param executor - the executor to execute the callback on
     * @param successListener - the target of this continuation
     */
    public TaskContinuation(Executor executor, SuccessListener successListener) {
        mode = 1;
        lock = new Object();
        this.executor = executor;
        this.target = successListener;
    }

    /**
     * Create task continuation of the task based on the given completion source.
     *
     * @param executor - the executor to execute the callback on
     * @param failureListener - the target of this continuation
     */
    public TaskContinuation(Executor executor, FailureListener failureListener) {
        mode = 2;
        lock = new Object();
        this.executor = executor;
        this.target = failureListener;
    }

    /**
     * Create task continuation of the task based on the given completion source.
     *
     * @param executor - the executor to execute the callback on
     * @param listener - the target of this continuation
     */
    public TaskContinuation(Executor executor, Listener listener) {
        mode = 3;
        lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    /**
     * Create a continuation target of the task.
     *
     * @param executor - the executor to execute the callback on
     * @param continuation - the continuation to run when the task finishes
     * @param callbackTarget - the completion target to delegate the callback to
     */
    public TaskContinuation(Executor executor, Continuation continuation, CompletionTarget callbackTarget) {
        // Mode 4 reuses the continuation as its lock instead of allocating a new object.
        mode = 4;
        this.executor = executor;
        this.lock = continuation;
        this.target = callbackTarget;
    }

    /**
     * Dispatches by mode: 0 forwards only canceled tasks, 1 forwards every finished task whatever
     * its outcome, 2 only failed ones (neither successful nor canceled), 3 only successful ones,
     * and 4 always forwards.
     */
    @Override
    public final void onComplete(Task task) {
        switch (mode) {
            case 0:
                if (task.isCanceled()) {
                    // A null target means nothing is forwarded; the check runs under the lock but
                    // the executor call runs after it is released, so the callback is never
                    // submitted while the lock is held.
                    synchronized (lock) {
                        if (target == null) {
                            return;
                        }
                    }
                    executor.execute(new CanceledRunnable(this));
                }
                return;
            case 1:
                synchronized (lock) {
                    if (target == null) {
                        return;
                    }
                }
                executor.execute(new TaskRunnable(this, task));
                return;
            case 2:
                if (!task.isSuccessful() && !task.isCanceled()) {
                    synchronized (lock) {
                        if (target == null) {
                            return;
                        }
                    }
                    executor.execute(new TaskRunnable(this, task, (FailureTag) null));
                }
                return;
            case 3:
                if (task.isSuccessful()) {
                    synchronized (lock) {
                        if (target == null) {
                            return;
                        }
                    }
                    executor.execute(new TaskRunnable(this, task, (SuccessTag) null));
                }
                return;
            default:
                // Mode 4 skips the null check and always submits to the executor.
                executor.execute(new TaskRunnable(this, task, (ContinuationTag) null));
                return;
        }
    }

    /**
     * These three callbacks cast target to CompletionTarget, which only the mode-4 constructor
     * guarantees by its parameter type; with any other target the cast throws ClassCastException.
     */
    @Override
    public void setResult(Object result) {
        ((CompletionTarget) target).setResult(result);
    }

    @Override
    public void onFailed(@NonNull Exception exception) {
        ((CompletionTarget) target).setException(exception);
    }

    @Override
    public void onFinished() {
        ((CompletionTarget) target).cancel();
    }
}
