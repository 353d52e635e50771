/*
 * Idle, Pending and LoggedOut are single instances; Locked is a data class, so two Locked states
 * are equal when their values are.
 */
package app.core

/**
 * The lock states of a logged-in scope that ResponseMapper's quick-flow kinds (16, 17, 18, 22, 23
 * and 24) map and filter: a pending unlock, a scope locked with its value, idle, logged out.
 */
sealed class ScopeLockState {
    object Idle : ScopeLockState()

    object Pending : ScopeLockState()

    data class Locked(@JvmField val value: Any?) : ScopeLockState()

    object LoggedOut : ScopeLockState()
}
