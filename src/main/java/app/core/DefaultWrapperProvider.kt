/*
 * Returns the CancelOrderState it was built with as its HasOrderActions wrapper.
 */
package app.core

class DefaultWrapperProvider(
    val state: CancelOrderState
) : HasOrderActions {

    val wrapperState: CancelOrderState = state

    override fun getWrapper(): CancelOrderState = wrapperState
}
