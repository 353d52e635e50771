/*
 * Holds a completed result with an optional cancel handler, cancellation callback, resume token
 * and cause, each null by default.
 */
package app.core

import kotlin.Unit

internal data class CompletedContinuation(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: ExceptionHandler? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
)
