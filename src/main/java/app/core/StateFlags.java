/*
 * Exposes three boolean state queries: active, ready and closed.
 */
package app.core;

public interface StateFlags {

    boolean isActive();
    boolean isReady();
    boolean isClosed();
}
