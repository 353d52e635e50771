/*
 * Declares the page contract with the screen values it emits, plus an extension that any
 * Observable can use to drop repeats. Example: A, A, B, A passes on as A, B, A, since only a value
 * equal to the one just before it is dropped.
 */
package app.core

import app.core.OrderDetailsStore.OrderDetails
import io.reactivex.Observable

/**
 * The orders page of the portfolio: which of the order screens the flow shows ([state]), which
 * order the user opened ([observeEvents]); [reset] asks to confirm cancelling an order.
 */
interface OrdersScreenType {
    val state: Observable<OrdersScreenValue>

    fun observeEvents(): Observable<OrderDetails>

    fun submitAlert(orderId: String, orderGroupId: String, instrumentSymbol: String)

    fun reset()

    /**
     * The screens of the switchable order list flow: the single list, the net list, the empty
     * page and the cancel confirmation.
     */
    sealed class OrdersScreenValue {
        // Each screen is a singleton object, so equality is identity and asStateStream drops a
        // repeated screen.
        object Orders : OrdersScreenValue()
        object NetOrders : OrdersScreenValue()
        object EmptyOrders : OrdersScreenValue()
        object CloseOrderConfirmation : OrdersScreenValue()
    }
}

/**
 * A state stream tells each state once: a value equal to the one before is not passed on.
 */
fun <T : Any> Observable<T>.asStateStream(): Observable<T> = distinctUntilChanged()
