/*
 * Exposes a count and a call to reset it.
 */
package app.core

interface Reloadable {

    val count: Int

    fun reset()
}
