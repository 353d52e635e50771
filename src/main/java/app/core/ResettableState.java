/*
 * Both fields are plain public Objects that callers set and read directly.
 */
package app.core;

/** A current value and the pending one that ResetRunnable applies or drops. */
public class ResettableState {
    public Object current;
    public Object pending;
}
