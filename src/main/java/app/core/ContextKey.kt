/*
 * Coroutine context key that can extend a base key. topKey resolves to the root of a chain of such
 * keys, and safeCast maps an element to E or to null.
 */
package app.core

import kotlin.coroutines.CoroutineContext

abstract class ContextKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    safeCast: Function1<CoroutineContext.Element, E?>,
) : CoroutineContext.Key<E> {

    val safeCast: Function1<CoroutineContext.Element, E?>
    val topKey: CoroutineContext.Key<*>

    init {
        this.safeCast = safeCast
        this.topKey = if (baseKey is ContextKey<*, *>) baseKey.topKey else baseKey
    }
}
