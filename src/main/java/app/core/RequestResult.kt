/*
 * Outcome of a request: performed with its response, lost with only the request kept, or idle with
 * neither.
 */
package app.core

sealed class RequestResult<out X, out Y> {
    data class Performed<out X, out Y>(
        val request: X,
        val response: Y
    ) : RequestResult<X, Y>()

    data class Lost<out X, out Y>(
        val request: X
    ) : RequestResult<X, Y>()

    /**
     * Idle is a plain class, so two instances are never equal to each other.
     */
    class Idle<out X, out Y> : RequestResult<X, Y>()
}
