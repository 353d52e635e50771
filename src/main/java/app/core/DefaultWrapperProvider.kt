package app.core

class DefaultWrapperProvider(
    val state: CancelOrderState
) : WrapperHolder {

    /**
     * This holds the same instance passed to the constructor.
     */
    val wrapperState: CancelOrderState = state

    override fun getWrapper(): CancelOrderState = wrapperState
}
