/*
 * Registers PositionListItemState listeners, publishes the order list as a stream of ViewState
 * lists, and accepts single order updates.
 */
package app.core

import io.reactivex.Observable

interface OrderListenerRegistry {
    val orderSource: PositionHeaderState
    val orderList: Observable<List<ViewState>>
    fun addListener(listener: PositionListItemState)
    fun removeListener(listener: PositionListItemState)
    fun updateOrder(order: ViewState)
}
