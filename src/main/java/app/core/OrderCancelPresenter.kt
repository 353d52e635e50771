/*
 * Builds the confirmation dialog states for cancelling an order batch and formats single orders as
 * text lines. The state stream merges two sources: the first orders list, turned into one state by
 * a mapper given this presenter, and the results of each confirm() call, which go through a
 * subject, are flat-mapped to a cancel action stream by the same mapper type, and are then mapped
 * and cast to dialog states. toViewModel builds a line of side, size, order type, expiration and
 * ID.
 */
package app.core

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.transport.orders.OrderExpirationType
import com.fenvetro.dxmarket.client.transport.orders.OrderType
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewExpiration
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewType
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

class OrderCancelPresenter(
    val item: OrderBatch,
    ordersData: Observable<List<OrderData>>,
    val detailsProvider: (String) -> Observable<CancelOrderState.CancelOrderAction>
) : CancelConfirmation {
    /**
     * Gets one item for each confirm() call; a PublishSubject delivers only to subscribers present
     * at that moment, so confirmations made before state is subscribed are lost.
     */
    private val confirmSubject: PublishSubject<Boolean> = PublishSubject.create()

    override val state: Observable<OrderCancelConfirmationDialog.ConfirmationState>

    init {
        // Only the first orders list is taken, so the dialog content is built once and later order
        // updates don't rebuild it.
        val orderStates = ObservableMap(ordersData.take(1L), OrderCancelMapper<List<OrderData>, OrderCancelConfirmationDialog.ConfirmationState>(this, 0))
        // Each confirmation is flat-mapped to an inner stream, and every item of that stream is
        // mapped and then cast to a confirmation state.
        val cancelStates = ObservableMap(confirmSubject.flatMap(OrderCancelMapper<Boolean, Observable<CancelOrderState.CancelOrderAction>>(this, 1)), FlowMapper.MAPPER_11).cast(OrderCancelConfirmationDialog.ConfirmationState::class.java)
        // Merging puts the initial content and the cancel results on one state stream, in whatever
        // order they are emitted.
        state = Observable.merge(orderStates, cancelStates)
    }

    override fun confirm() {
        confirmSubject.onNext(true)
    }

    fun toViewModel(so: OrderData): TextViewState {
        // Order types other than market, limit and stop are shown as undefined.
        val targetOrderType = when (so.type) {
            OrderType.MARKET -> OrderViewType.MARKET
            OrderType.LIMIT -> OrderViewType.LIMIT
            OrderType.STOP -> OrderViewType.STOP
            else -> OrderViewType.UNDEFINED
        }
        // This when has no else branch, so it must cover every OrderExpirationType constant, and a
        // new constant won't compile until it is mapped here.
        val orderViewExpiration = when (so.expiration) {
            OrderExpirationType.UNDEFINED -> OrderViewExpiration.UNDEFINED
            OrderExpirationType.DAY -> OrderViewExpiration.DAY
            OrderExpirationType.GTC -> OrderViewExpiration.GTC
            OrderExpirationType.IOC -> OrderViewExpiration.IOC
            OrderExpirationType.FOK -> OrderViewExpiration.FOK
            OrderExpirationType.GTD -> OrderViewExpiration.GTD
            OrderExpirationType.SESSION -> OrderViewExpiration.SESSION
            OrderExpirationType.FAK -> OrderViewExpiration.FAK
            OrderExpirationType.KEEP_REMAINDER -> OrderViewExpiration.KEEP_REMAINDER
            OrderExpirationType.CONDITIONAL -> OrderViewExpiration.CONDITIONAL
        }
        val fgItem = TextViewState.Builder()
        val orderViewSide = OrderViewSide.Buy
        // The side is picked from the sign of the size by PriceFormatter.selectBySign, with Buy
        // passed in two slots and Sell in the last.
        val side = PriceFormatter.selectBySign(so.size, orderViewSide, orderViewSide, OrderViewSide.Sell)
        fgItem.applySide(side)
        fgItem.addResource(R.string.space_symbol, -1)
        // The size is shown as an absolute value, so its sign only shows through the side, and
        // formatOrDash decides what appears for a missing size.
        fgItem.applyDetails(PriceFormatter.formatOrDash(PriceFormatter.absoluteValue(so.size)), targetOrderType, orderViewExpiration)
        fgItem.addResource(R.string.space_symbol, -1)
        fgItem.addResource(R.string.space_symbol, -1)
        // The order id comes last, in the popup description colour.
        fgItem.addText("ID ${so.orderId}", R.color.popup_description_text)
        return fgItem.build()
    }
}
