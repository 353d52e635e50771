/*
 * Empty generic marker interface; no member uses the type parameter.
 */
package app.core;

public interface TypedMarker<T> {
}
