/*
 * Either idle, or a server URL with an optional forgotPasswordUrl.
 */
package app.core

sealed class ServerUrlState {
    object Idle : ServerUrlState()

    data class URL(val url: String, val forgotPasswordUrl: String? = null) : ServerUrlState()
}
