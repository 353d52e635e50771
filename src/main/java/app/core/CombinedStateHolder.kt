package app.core

import kotlin.Unit

/**
 * Joins the server list, the loading flag and the current server into one button state.
 */
class CombinedStateHolder(
    currentServerName: StateFlow<Int>,
    allServers: StateFlow<KeyedCollection>,
    isLoading: StateFlow<Boolean>,
    private val refreshAction: ResultProvider<Unit>,
    private val cancelAction: ResultProvider<Unit>
) : StateHolder {

    override val state: StateFlow<ServerSelectorButtonState>
    /**
     * This must be declared before init, because init reads combiner and properties are set in
     * order.
     */
    private val combiner = StateCombiner(this)


    /**
     * start triggers a refresh and stop cancels it.
     */
    override fun start() {
        refreshAction()
    }

    override fun stop() {
        cancelAction()
    }

    init {
        state = StateFlow.combineLatest(
            allServers,
            isLoading,
            currentServerName,
            combiner
        )
    }
}
