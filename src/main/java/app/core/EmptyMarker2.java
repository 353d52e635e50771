/*
 * Marker interface with no methods, exposing one shared anonymous EMPTY instance.
 */
package app.core;

public interface EmptyMarker2 {
    EmptyMarker2 EMPTY = new EmptyMarker2() {};
}
