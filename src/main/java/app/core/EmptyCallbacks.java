package app.core;

/**
 * Provides a no-op instance.
 */
public interface EmptyCallbacks {

    /**
     * This is a shared instance. The interface declares no methods, so it needs no overrides.
     */
    public static EmptyCallbacks EMPTY = new EmptyCallbacks() {
    };

}
