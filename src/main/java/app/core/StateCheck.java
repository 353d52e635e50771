/*
 * Single check reporting whether some state is currently valid.
 */
package app.core;

public interface StateCheck {
    boolean isValid();
}
