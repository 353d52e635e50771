/*
 * A coroutine context element whose key is supplied by the subclass constructor.
 */
package app.core

import kotlin.coroutines.CoroutineContext

abstract class ContextElement2(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element
