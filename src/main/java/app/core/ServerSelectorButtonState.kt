/*
 * Immutable state for the server selector button: its text and visibility.
 */
package app.core

data class ServerSelectorButtonState(
    val text: String,
    val visible: Boolean
)
