/*
 * Immutable list state that holds only a server entry's key.
 */
package app.core

data class ServerItemState(val key: String) {
    override fun toString(): String = "AvailableServerItemState(key=$key)"
}
