/*
 * Holds a set of subscriptions and a listener, and registers a RegistryListener for itself on the
 * lifecycle source when constructed.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

public final class DisposableRegistry {
    public final Set subscriptions;
    public final EventConnector.Listener listener;

    public DisposableRegistry(final LifecycleSource lifecycle, final EventConnector.Listener listener) {
        this.listener = listener;
        lifecycle.addListener(new RegistryListener(this));
        this.subscriptions = new HashSet();
    }
}
