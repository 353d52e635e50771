/*
 * A single-method callback, so a lambda can serve as one.
 */
package app.core;

/** Receives the payload of the action request it waits for. */
public interface ActionCallback {
    void onResult(TransferObject payload);
}
