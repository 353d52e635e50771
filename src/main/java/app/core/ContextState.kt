/*
 * A coroutine context element that reads and writes state S.
 */
package app.core

import kotlin.coroutines.CoroutineContext

interface ContextState<S> : CoroutineContext.Element {

    fun restoreState(context: CoroutineContext): S

    fun updateState(context: CoroutineContext, state: S)
}
