/*
 * Single-method source of a value, returned untyped as Object.
 */
package app.core;

public interface Provider3 {
    Object provide();
}
