/*
 * Shared singleton Runnable whose run returns immediately without side effects.
 */
package app.core

object NoOpRunnable : Runnable {
    override fun run() { /* NO-OP */ }
}
