/*
 * Holds only the registry it was made for and declares no callback of its own.
 */
package app.core;

/** The lifecycle listener a DisposableRegistry attaches for itself. */
public final class RegistryListener {
    public final DisposableRegistry registry;

    public RegistryListener(DisposableRegistry registry) {
        this.registry = registry;
    }
}
