/*
 * Reloadable that does nothing: count is always zero and reset has no effect.
 */
package app.core

import kotlin.Unit

object NoOpListener : Reloadable {
    override val count: Int get() = 0

    override fun reset() = Unit
}
