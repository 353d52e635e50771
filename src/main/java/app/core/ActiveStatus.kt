/*
 * Singleton status marker whose string form is "Active".
 */
package app.core

object ActiveStatus: StatusMarker {
    override fun toString() = "Active"
}
