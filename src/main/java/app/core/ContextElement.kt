/*
 * A coroutine context element whose companion object serves as its key.
 */
package app.core

import kotlin.coroutines.CoroutineContext

class ContextElement : ContextElement2(Key) {
    companion object Key : CoroutineContext.Key<ContextElement>
}
