/*
 * Empty marker interface with no members; implementing it only tags a type.
 */
package app.core;

public interface Marker2 {
}
