/*
 * Abstract base joining EventRegistry.Listener and MarkerTwo without adding members.
 */
package app.core;

public abstract class ConnectionCallbackBase implements EventRegistry.Listener, MarkerTwo {
}
