/*
 * Contract for cancelling an order by id and observing the outcome as Idle, Cancelled, or a
 * Failure carrying an error message.
 */
package app.core

import io.reactivex.Observable

/**
 * Cancels one order by id and tells how the cancel went.
 */
interface CancelOrderState {

    fun observeStatus(orderId: String): Observable<CancelOrderAction>

    sealed class CancelOrderAction {
        object Idle : CancelOrderAction()
        object Cancelled : CancelOrderAction()
        data class Failure(@JvmField val message: ErrorMessage) : CancelOrderAction()
    }
}
