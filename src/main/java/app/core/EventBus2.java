/*
 * Keeps, for each event class, a set of subscribers, each paired with the executor meant to run
 * it. Both subscribe overloads end in the synchronized one, which rejects nulls before touching
 * any map and creates the inner concurrent map the first time a class is seen. A queue of pending
 * events is created alongside it and guarded by the same monitor.
 */
package app.core;

import androidx.annotation.GuardedBy;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.Executor;

public class EventBus2 implements SubscriptionRegistry, EventSink
{
    public final Executor defaultExecutor;
    @GuardedBy("this")
    public final Map<Class<?>, ConcurrentHashMap<ResultRegistrar<Object>, Executor>> listenersByType;
    @GuardedBy("this")
    public Queue<PendingEvent<?>> pendingEvents;
    
    public EventBus2(final Executor defaultExecutor) {
        this.listenersByType = new HashMap<Class<?>, ConcurrentHashMap<ResultRegistrar<Object>, Executor>>();
        this.pendingEvents = new ArrayDeque<PendingEvent<?>>();
        this.defaultExecutor = defaultExecutor;
    }
    
    @Override
    public <T> void subscribe(final Class<T> clazz, final ResultRegistrar<? super T> subscriber) {
        subscribe(clazz, this.defaultExecutor, subscriber);
    }
    
    @Override
    public synchronized <T> void subscribe(final Class<T> clazz, final Executor executor, final ResultRegistrar<? super T> key) {
        Objects.requireNonNull(clazz);
        Objects.requireNonNull(key);
        Objects.requireNonNull(executor);
        if (!this.listenersByType.containsKey(clazz)) {
            this.listenersByType.put(clazz, new ConcurrentHashMap<ResultRegistrar<Object>, Executor>());
        }
        // Subscribing the same subscriber again for a class replaces its executor rather than
        // adding a duplicate entry.
        this.listenersByType.get(clazz).put((ResultRegistrar<Object>)key, executor);
    }
}
