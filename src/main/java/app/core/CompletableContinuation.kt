package app.core

import kotlin.Unit

/**
 * A continuation that also accepts a handler called on completion, with the failure cause or null.
 */
interface CompletableContinuation<in T> : SuspendContinuation<T> {
    fun invokeOnCompletion(handler: UnaryFunction<Throwable?, Unit>)
}
