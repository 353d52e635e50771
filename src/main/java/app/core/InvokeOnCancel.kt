/*
 * Adapts a cancel callback to ExceptionHandler. Each handled exception, null included, is passed
 * straight to the callback.
 */
package app.core

import kotlin.Unit

internal class InvokeOnCancel(
    private val onCancel: Function1<@ParameterName(name = "cause") Throwable?, Unit>
): ExceptionHandler() {
    override fun handleException(exception: Throwable?) {
        onCancel.invoke(exception)
    }

    override fun toString(): String = "InvokeOnCancel[${onCancel.simpleClassName}@${this.hexHash}]"
}
