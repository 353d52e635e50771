/*
 * Control contract with three calls: start, pause and cancel.
 */
package app.core

interface Controller {
    fun cancel()

    fun pause()

    fun start()
}
