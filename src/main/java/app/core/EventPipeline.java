/*
 * Wires an event source to a default policy and a default store. At construction it registers an
 * observer of this pipeline on the source, which must be a DeferredEventSource.
 */
package app.core;

import androidx.annotation.GuardedBy;

import java.util.ArrayList;
import java.util.List;

public class EventPipeline {
    public final EventSource<EventConnector> eventSource;
    public volatile EventStore store;
    public volatile EventPolicy policy;
    /**
     * Code that touches pendingListeners must hold this pipeline's lock.
     */
    @GuardedBy("this")
    public final List<PendingListener> pendingListeners;


    public EventPipeline(EventSource<EventConnector> eventSource) {
        final DefaultEventPolicy policy = new DefaultEventPolicy();
        final DefaultEventStore store = new DefaultEventStore();
        this.eventSource = eventSource;
        this.policy = policy;
        this.pendingListeners = new ArrayList<>();
        this.store = store;
        EventSourceObserver lsn = new EventSourceObserver(this, 2);
        ((DeferredEventSource) eventSource).addObserver(lsn);
    }
}
