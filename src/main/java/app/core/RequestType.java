/*
 * Generic request type with two type parameters that exposes only an integer id.
 */
package app.core;

public interface RequestType<X, Y> {
    int getId();
}
