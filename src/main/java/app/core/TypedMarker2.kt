/*
 * Marker interface with a type parameter and no members of its own.
 */
package app.core

interface TypedMarker2<T> : MarkerBase {
}
