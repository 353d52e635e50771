/*
 * Wraps a completion callback: both invoke and l pass the cause, which may be null, straight to
 * handler.
 */
package app.core

import kotlin.Unit

class InvokeOnCompletionHandler(
    job: w90,
    val handler: (Throwable?) -> Unit
) : z90<w90>(job) {

    override fun invoke(cause: Throwable?) = handler.invoke(cause)
    
    override fun l(cause: Throwable?) {
        handler.invoke(cause)
    }
    
    override fun toString() = "InvokeOnCompletion[${this::class.java.simpleName}@${zn.f(this)}]"
}
