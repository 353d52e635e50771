/*
 * Shared base for order-details screens: it keeps the order stream, the account quote stream and
 * the screen's callbacks. It exposes a header built from the order's instrument and the account
 * stream, plus a stream of error messages for the card. cancelOrder turns the loading overlay on
 * and sends a cancel request. A rejection or a lost request posts a message and turns the overlay
 * off again. A reply with an empty error runs onCancelled on the main thread and leaves the
 * overlay on.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base

import android.content.res.Resources
import com.taldalin.dx.R
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Locale
import app.core.MiniChartQuote
import app.core.RequestObserver
import app.core.ActionFactory
import app.core.DetailsChartHeaderSource
import app.core.DetailsHeaderSource
import app.core.ErrorMessage
import app.core.OrderContentStore
import app.core.PriceFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

abstract class AbstractOrderDetailsExchange(
    val orderSource: Observable<OrderTO>,
    val resources: Resources,
    accountState: Observable<MiniChartQuote>,
    order: (OrderTO) -> Unit,
    cancelOrdersRequester: ActionFactory<OrderCancelRequest, OrderCancelResponse>,
    cancelled: () -> Unit,
) : OrderContentStore {

    val cancelRequester = cancelOrdersRequester
    val onCancelled = cancelled
    val orderCallback = order
    val accountSource = accountState

    val messageSubject: PublishSubject<ErrorMessage> = PublishSubject.create()
    /**
     * Because this is a BehaviorSubject, each new subscriber at once gets the latest overlay
     * state. Before any cancel, that state is OverlayLoading(false).
     */
    val stateSubject: BehaviorSubject<OrderContentStore.OrderContentState> =
        BehaviorSubject.createDefault(OrderContentStore.OrderContentState.OverlayLoading(false))

    /**
     * Built lazily, once, on the first read of header, so every later read returns the same
     * instance.
     */
    private val detailsChartHeader: DetailsChartHeaderSource by lazy {
        DetailsChartHeaderSource(orderSource.map { PriceFormatter.toInstrument(it.instrument) }, accountSource)
    }

    override val header: DetailsHeaderSource
        get() = detailsChartHeader

    override val cardContent: Observable<ErrorMessage> = messageSubject


    /**
     * The overlay is raised before the request goes out, so it covers the screen for as long as
     * the request is in flight.
     */
    fun cancelOrder(order: OrderTO) {
        stateSubject.onNext(OrderContentStore.OrderContentState.OverlayLoading(true))
        val cancelRequest = OrderCancelRequest()
        cancelRequest.cancelOrderId = order.orderId

        cancelRequester.createActionId(cancelRequest, object : RequestObserver<OrderCancelRequest, OrderCancelResponse> {
            override fun onPerformed(request: OrderCancelRequest, response: OrderCancelResponse) {
                // A non-empty error means the server rejected the cancel: the message is shown and
                // the overlay cleared, and onCancelled is not called, so the screen stays open
                // with the order.
                if (response.error != ErrorTO.EMPTY) {
                    messageSubject.onNext(ErrorMessage(
                        resources.getString(R.string.order_cancel_error,
                            PriceFormatter.localizeError(resources, response.error))))

                    stateSubject.onNext(OrderContentStore.OrderContentState.OverlayLoading(false))
                } else {
                    // onCancelled runs on the Android main thread, whatever thread delivered the
                    // response. The overlay is not cleared on this path.
                    AndroidSchedulers.mainThread().scheduleDirect { onCancelled.invoke() }
                }
            }

            // No response arrived, so a fixed no-connection message is shown instead of a server
            // error, and the overlay is dropped so the user can retry.
            override fun onLost(request: OrderCancelRequest) {
                messageSubject.onNext(ErrorMessage(R.string.action_no_connection_error))
                stateSubject.onNext(OrderContentStore.OrderContentState.OverlayLoading(false))
            }
        })
    }

    /**
     * A time of 0 is shown as "-". Any other value is formatted as epoch milliseconds with the
     * pattern day/month/two-digit-year hour:minute in the device locale, using a new formatter on
     * each call.
     */
    fun formatTime(time: Long): CharSequence = if (time == 0L) "-" else
        SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault()).format(time)
}
