/*
 * A volatile on/off flag that start and stop set. It starts false, so a new control is inactive
 * until start runs.
 */
package app.core;

/**
 * The control of one connection request: active from the connection until it fails or ends.
 */
public class SessionControl implements Controllable {
    private volatile boolean active;

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void start() {
        active = true;
    }

    @Override
    public void stop() {
        active = false;
    }
}
