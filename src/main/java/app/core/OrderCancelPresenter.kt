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

/**
 * Drives the order cancel confirmation dialog from the batch's order data and the confirm button.
 */
class OrderCancelPresenter(
    private val item: OrderBatch,
    ordersData: Observable<List<OrderData>>,
    private val detailsProvider: (String) -> Observable<CancelOrderState.CancelOrderAction>
) : OrderCancelPresenterContract {
    private val confirmSubject: PublishSubject<Boolean> = PublishSubject.create()

    override val state: Observable<OrderCancelConfirmationDialog.State>

    init {
        // Only the first emission of the order list is used, so the dialog content stays fixed
        // while it is open.
        val orderStates = ObservableMap(ordersData.I(1L), OrderCancelMapper(this, 0))
        // Each confirm tap goes through the same mapper with mode 1, and its result is mapped to a
        // dialog state.
        val cancelStates = ObservableMap(confirmSubject.H(OrderCancelMapper(this, 1)), CancelResultMapper.INSTANCE)
        // The dialog state comes from both streams, so order details and cancel results reach the
        // same observer.
        state = Observable.merge(orderStates, cancelStates)
    }

    /**
     * Sending on a PublishSubject reaches only current subscribers; a tap before the state is
     * observed is lost.
     */
    override fun confirm() {
        confirmSubject.onNext(true)
    }

    fun toViewModel(so: OrderData): StyledText {
        // Order types other than market, limit and stop show as undefined.
        val targetOrderType = when (so.type) {
            OrderType.MARKET -> OrderViewType.MARKET
            OrderType.LIMIT -> OrderViewType.LIMIT
            OrderType.STOP -> OrderViewType.STOP
            else -> OrderViewType.UNDEFINED
        }
        // Every expiration type maps one-to-one to its view form.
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
        val fgItem = StyledText.Builder()
        val orderViewSide = OrderViewSide.Buy
        // The side is picked from the quantity's sign; the quantity is shown as an absolute value
        // below, so the sign only sets the side.
        val side = PriceFormatter.selectBySign(so.quantity, orderViewSide, orderViewSide, OrderViewSide.Sell)
        OrderViewFormatter.applySide(fgItem, side)
        fgItem.addResource(R.string.space_symbol, -1)
        OrderViewFormatter.applyDetails(fgItem, PriceFormatter.formatOrDash(PriceFormatter.absoluteValue(so.quantity)), targetOrderType, orderViewExpiration)
        // The two spaces set the ID apart from the order details.
        fgItem.addResource(R.string.space_symbol, -1)
        fgItem.addResource(R.string.space_symbol, -1)
        fgItem.addText("ID ${so.id}", R.color.popup_description_text)
        return fgItem.build()
    }
}
