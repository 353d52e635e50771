/*
 * Covariant in T, so a Failure, typed on Nothing, fits a result of any type.
 */
package app.core

/**
 * The outcome of one action request: the value it yields on success, or the failure that ended it.
 */
sealed class ActionResult<out T> {
    data class Success<out T>(val value: T) : ActionResult<T>()

    data class Failure(val error: Throwable) : ActionResult<Nothing>()
}
