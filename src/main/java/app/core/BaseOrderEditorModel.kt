/*
 * Implements the editor contract on top of an OrderEditorApi and the presenter held in
 * orderEditorParams. The streams are built lazily from the params' editable order parameters, and
 * a typed size is forwarded to the order type. Callbacks are kept in a list, and a shared
 * dispatcher fans summary events out to them. The presenter's session is what attaches the editor
 * to its feed and detaches it.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.chart.ChartTO
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The account, position and quotes of an editor model (on the main thread), looked up through the editor API by the
 * account, position code and symbol of [orderEditorParams]. Callbacks hear the editor's summary
 * events; the first one sets the params' order type and attaches the editor to its feed, and [dispose] detaches it.
 */
abstract class BaseOrderEditorModel(private val api: OrderEditorApi) : BaseContract {

    abstract val orderEditorParams: OrderEditorParams

    /**
     * Throws ClassCastException unless the presenter's order model is an EditableOrderModel.
     */
    private val parameters get() = (orderEditorParams.model.orderModel as EditableOrderModel).parameters

    /**
     * Built once, on first read and without locking, so the first read must come from a single
     * thread.
     */
    override val contextAccount: Observable<AccountData> by lazy(LazyThreadSafetyMode.NONE) {
        api.getEditorData(parameters.accountKey.accountId).observeOn(AndroidSchedulers.mainThread())
    }

    override val positionState: Observable<PositionData> by lazy(LazyThreadSafetyMode.NONE) {
        api.requestEditor(parameters.accountKey.accountId, orderEditorParams.model.context.protectPositionId, parameters.symbol).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The editor feed's quotes, with no chart.
     */
    override val quotes: Observable<MiniChartQuote> by lazy(LazyThreadSafetyMode.NONE) {
        api.getQuote(orderEditorParams.action.name, parameters.symbol).map { MiniChartQuote(it.quote, ChartTO.DEFAULT) }.observeOn(AndroidSchedulers.mainThread())
    }

    override var positionSize: String = ""
        set(value) {
            field = value
            orderEditorParams.model.orderType.applyQuantity(value)
        }

    /**
     * Copy-on-write, so the dispatcher can iterate while callbacks are being added or removed.
     */
    private val callbacks = CopyOnWriteArrayList<TradingEventListener>()

    private val dispatcher = object : DefaultOrderListener(0) {
        override fun onSummaryLoaded(model: OrderEditorPresenter) = callbacks.forEach { it.onSummaryLoaded(model) }

        override fun onSummaryUpdated(model: OrderEditorPresenter) = callbacks.forEach { it.onSummaryUpdated(model) }
    }

    override fun matches(order: OrderEditorPresenter): Boolean = order === orderEditorParams.model

    override fun addCallback(callback: TradingEventListener) {
        callbacks.add(callback)
        val model = orderEditorParams.model
        // A null session marks a detached editor, so only the first callback after creation or
        // after dispose attaches it. The listener and order type are set before the session.
        if (model.session == null) {
            model.setListener(dispatcher)
            orderEditorParams.orderTypeTO?.let { model.changeOrderType(it) }
            model.setSession(orderEditorParams.orderEditor)
        }
    }

    override fun removeCallback(callback: TradingEventListener) {
        // Removing the last callback does not detach the editor; only dispose does that.
        callbacks.remove(callback)
    }

    override fun refresh() {
        orderEditorParams.model.refresh()
    }

    override fun dispose() {
        orderEditorParams.model.setSession(null)
    }
}
