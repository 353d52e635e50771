/*
 * Contract for an order details screen: a header source, card content and a state stream, plus
 * modify and cancel actions.
 */
package app.core

import io.reactivex.Observable

interface OrderContentStore {
    val header: DetailsHeaderSource
    val cardContent: Observable<ErrorMessage>
    fun onModify()
    fun onCancel()
    val state: Observable<OrderContentState>

    /**
     * OverlayLoading toggles an overlay. The two content states differ only in that
     * OcoOrderContent adds an expiration text and per-order id states.
     */
    sealed class OrderContentState {
        data class OverlayLoading(val isOverlaySet: Boolean) : OrderContentState()
        data class SingleOrderContent(
            val isEditable: Boolean,
            val listOfCardContentState: List<CardContentState>
        ) : OrderContentState()

        data class OcoOrderContent(
            val isEditable: Boolean,
            val ocoExpirationValue: String,
            val ocoOrderIdStates: OcoOrderStatesSource.OcoOrderIdStates,
            val listOfCardContentState: List<CardContentState>
        ) : OrderContentState()
    }
}
