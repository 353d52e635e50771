/*
 * Implementations decide per call where post delivers. The caller passes its own default, and the
 * dispatcher may keep that default or override it.
 */
package app.core;

/**
 * Event bus of a shared data holder. post hands an event to the listeners on the main thread when
 * isRunOnUiThread says so, else on the calling thread.
 */
public interface LightweightEventDispatcher extends EventBus {

    /**
     * Whether post delivers on the main thread; flag is the caller's default.
     */
    boolean isRunOnUiThread(boolean flag);

    void post(UIEvent event);
}
