/*
 * Sends an uncaught coroutine exception to every handler found through ServiceLoader, then to the
 * current thread's uncaught-exception handler. A handler that throws does not stop the loop: its
 * failure goes to the thread handler at once, and the remaining handlers still run.
 */
package app.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.ServiceLoader

object CoroutineExceptionHandlers {
    
    /**
     * Loaded once, on first access to the object, with the handler class's own class loader; the
     * list does not change afterwards.
     */
    val handlers: List<CoroutineExceptionHandler> =
        ServiceLoader
            .load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader)
            .iterator()
            .asSequence()
            .toList()
    
    fun handleUncaught(context: CoroutineContext, exception: Throwable) {
        for (coroutineHandler in handlers) {
            try {
                coroutineHandler.handleException(context, exception)
            } catch (suppressedException: Throwable) {
                val thread = Thread.currentThread()
                val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
                // If the handler rethrew the original exception, it is passed on unchanged;
                // otherwise the handler's failure is wrapped, with the original attached as
                // suppressed.
                val finalException = if (exception === suppressedException) {
                    exception
                } else {
                    RuntimeException(
                        "Exception while trying to handle coroutine exception",
                        suppressedException
                    ).apply { addSuppressed(exception) }
                }
                uncaughtExceptionHandler.uncaughtException(thread, finalException)
            }
        }
        val currentThread = Thread.currentThread()
        // This runs whether handlers succeeded or failed, so a handler that throws leads to two
        // calls on the thread's handler.
        currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
    }
}
