/*
 * Ends each submitted task's link in a SerialTaskRunner's chain by ignoring the task and its
 * outcome.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * The link a SerialTaskRunner keeps as its new last task: completes with null whether the
 * submitted task succeeded or failed, so one failure does not stop the tasks after it.
 */
public final class NextTaskContinuation implements Continuation {
    public final SerialTaskRunner runner;

    public NextTaskContinuation(SerialTaskRunner runner) {
        this.runner = runner;
    }

    @Override
    public Object then(@NonNull Task task) {
        return null;
    }
}
