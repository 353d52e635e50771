/*
 * Marks a Component as a sub-component; it adds no members.
 */
package app.core

interface SubComponent : Component {
}
