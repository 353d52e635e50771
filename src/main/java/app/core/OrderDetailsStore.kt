/*
 * Declares a store contract that exposes the screen state and the requested order details as
 * Observables, with one entry point for a plain order and one for an OCO order. Both details
 * variants hold the same three fields and differ only by type, so consumers branch on the
 * subclass; screen state is either Idle or Ready.
 */
package app.core

import io.reactivex.Observable

/**
 * showOcoOrderDetails and showOrderDetails take the same three identifiers that OrderDetails carries.
 */
interface OrderDetailsStore {

    val state: Observable<ScreenState>
    val details: Observable<OrderDetails>

    fun showOcoOrderDetails(
        orderId: String,
        orderGroupId: String,
        instrumentSymbol: String
    )

    fun showOrderDetails(
        orderId: String,
        orderGroupId: String,
        instrumentSymbol: String
    )

    sealed class OrderDetails {
        data class Details(
            val orderId: String,
            val orderGroupId: String,
            val instrumentSymbol: String
        ) : OrderDetails()

        data class OcoDetails(
            val orderId: String,
            val orderGroupId: String,
            val instrumentSymbol: String
        ) : OrderDetails()
    }

    sealed class ScreenState {
        object Idle : ScreenState()
        object Ready : ScreenState()
    }
}
