package app.core

import app.core.OrderDetailsStore.OrderDetails
import io.reactivex.Observable

/**
 * The orders page of the portfolio: when its lists are loaded, which order the user opened
 * ([observeEvents]), and which of the order screens the flow shows ([OrdersScreenValue]).
 */
interface OrdersScreenType {
    val state: Observable<State>

    fun observeEvents(): Observable<OrderDetails>

    fun submitAlert(orderId: String, orderGroupId: String, instrumentSymbol: String)

    fun reset()

    sealed class State {
        object Loaded : State()
    }

    /**
     * The screens of the switchable order list flow: the single list, the net list, the empty
     * page and the cancel confirmation.
     */
    sealed class OrdersScreenValue {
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
