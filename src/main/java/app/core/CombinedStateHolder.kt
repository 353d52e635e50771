/*
 * Builds the server selector button state by combining the server list, the loading flag and the
 * current server with combineLatest. Nothing is emitted until each of the three sources has
 * emitted once. start and stop only run the injected refresh and cancel actions.
 */
package app.core

import kotlin.Unit
import io.reactivex.Observable
import io.reactivex.functions.Function3

class CombinedStateHolder(
    currentServerName: Observable<Int>,
    allServers: Observable<KeyedCollection>,
    isLoading: Observable<Boolean>,
    private val refreshAction: () -> Unit,
    private val cancelAction: () -> Unit
) : StateHolder {

    override val state: Observable<ServerSelectorButtonState>
    /**
     * The argument order must match the source order given to combineLatest. This property must
     * stay above the init block, or state would be built with a null combiner.
     */
    private val combiner = TripleFunction(this) as Function3<KeyedCollection, Boolean, Int, ServerSelectorButtonState>


    override fun start() {
        refreshAction()
    }

    override fun stop() {
        cancelAction()
    }

    init {
        state = Observable.combineLatest(
            allServers,
            isLoading,
            currentServerName,
            combiner
        )
    }
}
