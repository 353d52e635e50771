/*
 * Declares the abstract handleException entry point for handlers that receive a nullable
 * Throwable.
 */
package app.core

import kotlin.Unit

abstract class ExceptionHandler : SharedMarker, ContextHolder<Throwable?, Unit> {
    abstract fun handleException(context: Throwable?)
}
