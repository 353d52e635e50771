/*
 * Lets a registry attach a listener that is told of lifecycle events.
 */
package app.core;

/** A lifecycle that a DisposableRegistry listens to. */
public interface LifecycleSource {
    void addListener(RegistryListener listener);
}
