/*
 * Start and stop contract, with a query for whether it is active.
 */
package app.core;

public interface Controllable {

    boolean isActive();

    void start();

    void stop();
}
