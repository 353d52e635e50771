/*
 * An empty final class that has no members and cannot be subclassed.
 */
package app.core;

public final class EmptyMarkerClass {
}
