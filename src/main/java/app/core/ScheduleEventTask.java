/*
 * Runnable that schedules one transport event: it looks up the event's backend by name, lets that
 * backend decorate the payload and passes storage of the result to the scheduler's guard. The
 * callback receives null on success or the exception on failure.
 */
package app.core;

public final class ScheduleEventTask implements Runnable {
    public final TransportScheduler service;
    public final TransportTarget event;
    public final ScheduleCallback callback;
    public final TransportEvent payload;

    public ScheduleEventTask(TransportScheduler service, TransportTarget event, ScheduleCallback callback, TransportEvent payload) {
        this.service = service;
        this.event = event;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final void run() {
        TransportScheduler service = this.service;
        TransportTarget event = this.event;
        ScheduleCallback callback = this.callback;
        TransportEvent payload = this.payload;
        try {
            EventBackend backend = service.backends.get(event.getBackendName());
            // An unregistered backend name is logged and reported to the callback as an
            // IllegalArgumentException instead of being thrown.
            if (backend == null) {
                String message = String.format("Transport backend '%s' is not registered", event.getBackendName());
                TransportScheduler.logger.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
            } else {
                TransportEvent decorated = backend.decorate(payload);
                // The guard stores the decorated event, not the original payload, and success is
                // reported only after runGuarded returns.
                service.guard.runGuarded(new StoreEventTask(service, event, decorated));
                callback.onSchedule(null);
            }
        } catch (Exception e) {
            TransportScheduler.logger.warning(TextUtil.builder("Error scheduling event ").append(e.getMessage()).toString());
            callback.onSchedule(e);
        }
    }
}
