/*
 * Contract for any object that can report whether it is enabled.
 */
package app.core;

public interface EnableCheck {
    boolean isEnabled();
}
