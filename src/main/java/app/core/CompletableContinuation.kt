/*
 * A continuation that also lets callers register a completion handler.
 */
package app.core

import kotlin.Unit

interface CompletableContinuation<in T> : kotlin.coroutines.Continuation<T> {
    fun invokeOnCompletion(handler: Function1<Throwable?, Unit>)
}
