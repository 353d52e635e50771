/*
 * Cancels an order by sending a cancel request that carries the order id through the client's
 * cancel performer. CancelResultMapper then maps each result into a cancel action.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.observeValue
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

/**
 * Сancellation order use case.
 */
class OrderCancelUseCase(
    private val client: PipestoneClient,
    val errorStringProvider: ErrorStringProvider
) : CancelOrderState {

    /**
     * Each call builds its own request and stream, and the mapper receives this use case.
     */
    override fun observeStatus(orderId: String): Observable<CancelOrderState.CancelOrderAction> =
        ObservableMap(
            client.getPerformer(OrderCancelDescriptor.INSTANCE)
                .observeValue(
                    OrderCancelRequest().apply {
                        checkMutable()
                        cancelOrderId = orderId
                    }
                ),
            CancelResultMapper(this)
        )
}
