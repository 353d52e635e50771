/*
 * One method, which accepts a result listener for a configuration registration.
 */
package app.core;

/** Takes the listener a ConfigRegistration registers for itself. */
public interface ListenerHost {
    void addListener(ConfigResultListener listener);
}
