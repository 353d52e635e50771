/*
 * Holder interface for a nested callback that takes no arguments and returns nothing.
 */
package app.core;

public interface Callbacks2 {
    public interface Callback {
        void execute();
    }
}
