/*
 * Set of listener entries guarded by the registry's own lock; the constructor mode chooses between
 * an unordered hash set and an insertion-ordered one.
 */
package app.core;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class ListenerRegistry {

    public static volatile ListenerRegistry instance;
    public final Set<ListenerEntry> listeners;

    public ListenerRegistry(int mode) {
        // mode 1 keeps insertion order
        if (mode != 1) {
            this.listeners = new HashSet<>();
            return;
        }
        this.listeners = new LinkedHashSet<>();
    }

    /** Adds the listener; MultiActionListener's kind 1 adds its emitter's. */
    public synchronized void addListener(final ListenerEntry listener) {
        // A listener that is already present by equals and hashCode is not added a second time.
        this.listeners.add(listener);
    }

    public synchronized void unregister(final ListenerHandle listener) {
        this.listeners.remove(listener);
    }
}
