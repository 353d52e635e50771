/*
 * Reports two separate boolean states: whether the source is connected and whether it is ready.
 */
package app.core;

public interface StatusProvider {
    public boolean isConnected();

    public boolean isReady();
}
