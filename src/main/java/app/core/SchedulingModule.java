/*
 * Provider that builds one of two scheduler objects from four injected providers, chosen by kind.
 * Kind 0 builds a JobSchedulingBackend from a context, an event store, a clock and a scheduler
 * config. Any other kind reads the same four provider slots as an executor, a clock, an executor
 * config and a task host and builds a WorkScheduler. Each get() call asks every provider again and
 * creates a new object.
 */
package app.core;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import java.util.concurrent.Executor;

public final class SchedulingModule implements Provider {
    // Selects which object get() builds.
    public final int kind;
    public final Provider<Context> contextProvider;
    public final Provider<Clock> clockProvider;
    public final Provider<SchedulerConfig> configProvider;
    public final Provider<EventStore> eventStoreProvider;

    public SchedulingModule(Provider contextProvider, Provider clockProvider, Provider configProvider, Provider eventStoreProvider, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.contextProvider = contextProvider;
            this.clockProvider = clockProvider;
            this.configProvider = configProvider;
            this.eventStoreProvider = eventStoreProvider;
            return;
        }
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
        this.eventStoreProvider = eventStoreProvider;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                {
                    Context context = this.contextProvider.get();
                    Clock clock = this.clockProvider.get();
                    SchedulerConfig schedulerConfig = this.configProvider.get();
                    EventStore store = this.eventStoreProvider.get();
                    // The constructor takes the store before the clock, which differs from the
                    // order in which they are fetched.
                    return new JobSchedulingBackend(context, store, clock, schedulerConfig);
                }
            default:
                {
                    Executor uncheckedExecutor = (Executor) this.contextProvider.get();
                    Clock clock = this.clockProvider.get();
                    ExecutorConfig executorConfig = (ExecutorConfig) this.configProvider.get();
                    TaskHost taskHost = (TaskHost) this.eventStoreProvider.get();
                    return new WorkScheduler(uncheckedExecutor, clock, executorConfig, taskHost);
                }
        }
    }

}
