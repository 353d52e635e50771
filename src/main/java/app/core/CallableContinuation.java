/*
 * Play services task continuation that runs a callable once the previous task completes and hands
 * the callable's return value on as the chained task's result.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/**
 * The step a SerialTaskRunner chains after its last task: ignores that task's outcome and returns
 * what the callable computes.
 */
public final class CallableContinuation implements Continuation {
    public final SerialTaskRunner runner;
    public final Callable callable;

    public CallableContinuation(SerialTaskRunner runner, Callable callable) {
        this.runner = runner;
        this.callable = callable;
    }

    @Override
    public Object then(@NonNull Task task) throws Exception {
        // The finished task is never read, so its result or exception never reaches this step. An
        // exception thrown by the callable fails the chained task.
        return this.callable.call();
    }
}
