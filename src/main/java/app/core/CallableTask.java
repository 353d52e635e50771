/*
 * A Callable that, only when its flag is set, passes a ReportCallable built from the manager and
 * listener to the manager's executor. The callable goes inside a CallableRunner together with a
 * new TaskSource. call returns null whether or not anything was scheduled.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class CallableTask implements Callable {
    public final boolean shouldRun;
    public final ReportManager manager;
    public final ReportListener listener;


    public CallableTask(boolean shouldRun, ReportManager manager, ReportListener listener) {
        this.shouldRun = shouldRun;
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public Object call() {
        if (shouldRun) {
            Executor executor = manager.executor;
            ReportCallable callable = new ReportCallable(manager, listener);
            ExecutorService defaultExecutor = TaskExecutors.DEFAULT_EXECUTOR;
            TaskSource taskSource = new TaskSource<>();
            executor.execute(new CallableRunner(callable, taskSource));
        }
        return null;
    }
}
