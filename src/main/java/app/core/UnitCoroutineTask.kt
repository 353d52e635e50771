/*
 * Coroutine task with a unit result that passes any exception to the uncaught-exception handling
 * for its scope context and reports it handled.
 */
package app.core

import kotlin.coroutines.CoroutineContext

internal open class UnitCoroutineTask(
    context: CoroutineContext,
    isScoped: Boolean
) : CoroutineTask<UnitResult>(context, isScoped) {
    override fun handleException(e: Throwable): Boolean {
        CoroutineUtils.handleUncaughtException(scopeContext, e)
        /* The exception has been handled */
        return true
    }
}
