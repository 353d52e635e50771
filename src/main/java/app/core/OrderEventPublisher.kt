/*
 * Routes requests to show or hide a details panel into one stream. Each show call emits the
 * matching PositionDetailsState with its ids and symbol, and hideDetails emits Empty. Because the
 * stream is backed by a PublishSubject, subscribers receive only events sent after they subscribe,
 * and no latest value is replayed to them.
 */
package app.core

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import app.core.PositionDetailsController.PositionDetailsState

class OrderEventPublisher : PositionDetailsController {
    /**
     * Any holder of this publisher can call onNext on the subject directly. eventStream and
     * getState expose this same subject.
     */
    val eventSubject = PublishSubject.create<PositionDetailsState>()

    val eventStream: Observable<PositionDetailsState> = eventSubject

    override fun getState(): Observable<PositionDetailsState> = eventStream

    override fun showPositionDetails(id: Int, code: String, instrumentSymbol: String) {
        eventSubject.onNext(PositionDetailsState.PositionDetails(id, code, instrumentSymbol))
    }

    override fun showNetPositionDetails(id: Int, code: String, instrumentSymbol: String) {
        eventSubject.onNext(PositionDetailsState.NetPositionDetails(id, code, instrumentSymbol))
    }

    override fun showOrderDetails(orderId: String, orderGroupId: String, instrumentSymbol: String) {
        eventSubject.onNext(PositionDetailsState.OrderDetails(orderId, orderGroupId, instrumentSymbol))
    }

    override fun showOcoOrderDetails(orderId: String, orderGroupId: String, instrumentSymbol: String) {
        eventSubject.onNext(PositionDetailsState.OcoOrderDetails(orderId, orderGroupId, instrumentSymbol))
    }

    override fun showAccountBalances(id: Int) {
        eventSubject.onNext(PositionDetailsState.AccountBalances(id))
    }

    override fun hideDetails() {
        // Empty carries no ids, so subscribers treat it as clearing whatever details were shown.
        eventSubject.onNext(PositionDetailsState.Empty)
    }
}
