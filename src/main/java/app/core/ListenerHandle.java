package app.core;

/** What ListenerRegistry.unregister takes; its callers use no member of it. */
public interface ListenerHandle {
}
