/*
 * Requires implementers to provide a CoroutineContext as a read-only property.
 */
package q

import kotlin.coroutines.CoroutineContext

interface ik {
    val coroutineContext: CoroutineContext
}
