/*
 * Handles a secondary throwable by attaching it as a suppressed exception to the primary one.
 */
package app.core

open class SuppressingHandler : ExceptionHandlerBase() {
    override fun handleException(exception: Throwable, suppressed: Throwable) {
        exception.addSuppressed(suppressed)
    }
}
