package app.core

import io.reactivex.Observable
import io.reactivex.functions.Function3

/**
 * The server selector dialog's exchange over the environment model: [request] applies the chosen
 * server (1-based index) with the API level typed in, [cancel] and [reset] step the API level down
 * and up by one; the state lists the servers with the selected one's 0-based position.
 */
class ServerSelectorDialogExchangeImpl(private val environmentModel: EnvironmentModel) : RequestHandler {

    override fun request(requestType: Int, requestData: String) {
        environmentModel.setApiVersion(requestData)
        environmentModel.selectServer(requestType)
    }

    override fun cancel() = stepApiVersion(-1)

    override fun reset() = stepApiVersion(1)

    private fun stepApiVersion(step: Int) {
        environmentModel.apiVersion().firstElement()
            .subscribe { environmentModel.setApiVersion((it + step).toString()) }
    }

    override fun getState(): Observable<ServerSelectorState> = Observable.combineLatest(
        environmentModel.selectedServer(),
        environmentModel.availableServers(),
        environmentModel.apiVersion(),
        TripleFunction(this) as Function3<KeyedCollection, List<KeyedCollection>, Int, ServerSelectorState>
    )
}
