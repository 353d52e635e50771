/*
 * A shared handle that does nothing: dispose has no effect, and handleError returns false for
 * every error.
 */
package app.core

import kotlinx.coroutines.DisposableHandle

object NonDisposableHandle : DisposableHandle, ErrorHandler {
    override fun dispose() {}
    override fun handleError(e: Throwable): Boolean = false
    override fun toString(): String = "NonDisposableHandle"
}
