/*
 * Base for components that need a single initialization step, counted on the shared host.
 */
package app.core;

public abstract class InitializableBase extends CoreComponent {
    public boolean initialized;

    public abstract boolean performInitialization();

    public InitializableBase(com.google.android.gms.measurement.internal.d dVar) {
        super(dVar);
        // Each new instance increments the host's E counter.
        host.E++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public final void initialize() {
        if (!this.initialized) {
            // Only a false result bumps host.F and marks the object initialized; a true result
            // leaves it open to a later call.
            if (!performInitialization()) {
                host.F.incrementAndGet();
                this.initialized = true;
                return;
            }
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }
}
