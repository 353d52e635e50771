/*
 * An EventScheduler that hands each dispatch to the executor as a ScheduleEventTask. The task gets
 * the target, callback and event, plus this dispatcher so its lookup, planner, repository and host
 * fields are within reach.
 */
package app.core;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class TaskDispatcher implements EventScheduler {
    /**
     * The logger is named after EventRuntime, not after this class.
     */
    public static final Logger logger = Logger.getLogger(EventRuntime.class.getName());
    public final BackendLookup dataStore;
    public final WorkPlanner config;
    public final EventRepository reporter;
    public final TaskHost settings;
    public final Executor executor;


    public TaskDispatcher(Executor executor, BackendLookup dataStore, WorkPlanner config, EventRepository reporter, TaskHost settings) {
        this.executor = executor;
        this.dataStore = dataStore;
        this.config = config;
        this.reporter = reporter;
        this.settings = settings;

    }

    @Override
    public void dispatch(TransportTarget target, AutoValueResult event, ScheduleCallback callback) {

        // Returns as soon as the task is queued; the event is processed on the executor's thread.
        this.executor.execute(new ScheduleEventTask(this, target, callback, event));
    }

}
