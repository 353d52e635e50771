/*
 * Builds the server selector state from the environment model's selected server, its available
 * servers and a selected index. Callers can pick a server or step the index by one. The index
 * stream merges values mapped from the server count with values emitted locally and drops repeats.
 */
package app.core

import kotlin.math.max
import kotlin.math.min
import io.reactivex.Observable
import io.reactivex.functions.Function3

class ChartNavigator(private val environmentModel: EnvironmentModel) : RequestHandler {
    private val selectedIndex = IndexSubject<Int>()

    private val combiner =  TripleFunction(this) as Function3<EnvironmentDescriptor, List<EnvironmentDescriptor>, Int, ServerSelectorState>

    override val state: Observable<ServerSelectorState> =
        Observable.combineLatest(
            environmentModel.selectedServer(),
            environmentModel.availableServers(),
            Observable.merge(
                environmentModel.serverCountState().map(SelectedIndexMapper(selectedIndex, 2)),
                selectedIndex
            ).distinctUntilChanged(),
            combiner
        ).distinctUntilChanged()


    override fun request(index: Int, version: String) {
        // Clamps the index into 1..serverCount. For example, with 3 servers, 0 becomes 1 and 7
        // becomes 3, and with 0 servers the result is still 1.
        val newIndex = max(1, min(index, environmentModel.serverCount()))

        environmentModel.setApiVersion(version)
        environmentModel.selectServer(newIndex)
    }

    override fun cancel() {
        // checkNotNull throws if no index has been emitted yet. A step that lands outside
        // 1..serverCount is dropped silently, here and in reset.
        val next = checkNotNull(selectedIndex.current()) - 1

        if (next in 1..environmentModel.serverCount()) {
            selectedIndex.emit(next)
        }
    }

    override fun reset() {
        val next = checkNotNull(selectedIndex.current()) + 1

        if (next in 1..environmentModel.serverCount()) {
            selectedIndex.emit(next)
        }
    }
}
