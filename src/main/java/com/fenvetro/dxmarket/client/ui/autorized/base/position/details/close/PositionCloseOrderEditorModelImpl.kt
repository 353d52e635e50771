/*
 * Adapts one open position to the order editor so it can be closed through a close-position order.
 * orderEditorParams is built lazily from the position's account, code and instrument symbol.
 * isValid and hint read the order type and validation details of that params model.
 * stateObservable either sends an ISSUE request built from that model or reports the quantity
 * field's first error.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close

import app.core.BaseOrderEditorModel
import app.core.CloseOrderEntry
import app.core.EditableOrderModel
import app.core.ErrorMessage
import app.core.MessageFormatter
import app.core.OrderEditorApi
import app.core.OrderEditorModelHelper
import app.core.OrderEditorParams
import app.core.OrderEditorRequester
import app.core.OrderFactory
import app.core.PositionData
import app.core.SearchInputContract
import app.core.StringProvider
import com.fenvetro.dxmarket.client.transport.ordereditor.toData
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import io.reactivex.internal.operators.observable.ObservableJust
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins

class PositionCloseOrderEditorModelImpl(
        private val positionData: PositionData,
        private val orderDataFactory: OrderFactory,
        private val orderErrorStringProvider: StringProvider,
        private val messageFormatter: MessageFormatter,
        private val orderEditorActions: OrderEditorRequester,
        private val orderEditorObservables: OrderEditorApi,
): BaseOrderEditorModel(orderEditorObservables), SearchInputContract
{
    // A getter, so each read builds a new stream and, when the quantity is set and allowed, a new request.
    override val stateObservable: Observable<OrderEditorRequester.EditorResult>
        get() = if (orderEditorParams.model.orderType.isQuantitySetAndAllowed) {
            // The request carries the model context, a template built with false, and the order
            // model's parameters. The cast requires the order model to be an EditableOrderModel
            // and throws otherwise.
            val request = OrderEditorRequest()
            request.assign(
                    orderEditorParams.model.context,
                    orderEditorParams.model.orderType.buildTemplate(false),
                    (orderEditorParams.model.orderModel as EditableOrderModel).buildParameters(),
                    com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum.ISSUE
            )
            orderEditorActions.requestEditor(request)
        }
        else {
            // This is the same cast as in isValid, so an order type other than CloseOrderEntry
            // throws ClassCastException. If the quantity field has no errors, firstOrNull gives
            // null and orEmpty turns the message into an empty string.
            val order = orderEditorParams.model.orderType as CloseOrderEntry
            val errorActionState = OrderEditorRequester.EditorResult.Failure(ErrorMessage(order.quantityField.errors.firstOrNull().orEmpty()))
            // onAssembly over ObservableJust is what Observable.just builds, so the failure is
            // emitted once and the stream then completes.
            RxJavaPlugins.onAssembly(ObservableJust(errorActionState))
        }

    override fun isValid(newQuantity: String): Boolean {
        // The decision is left entirely to the close entry's applyQuantity; this method only adds
        // the cast.
        return (orderEditorParams.model.orderType as CloseOrderEntry).applyQuantity(newQuantity)
    }

    override val hint: CharSequence
        get() {
            val lotSizeMessage = orderEditorParams.model.validationDetails.lotSizeMessage
            return messageFormatter.format(lotSizeMessage.toData())
        }

    // With LazyThreadSafetyMode.NONE, the value is built on the first read with no lock. The
    // PositionTO carries only the account key, code and instrument symbol, so the helper's model
    // sees nothing else of the position.
    override val orderEditorParams: OrderEditorParams
            by lazy(LazyThreadSafetyMode.NONE) {
        val position = PositionTO()
        position.accountKey = AccountKeyTO(positionData.accountId, positionData.accountCode)
        position.code = positionData.code
        val instrument = InstrumentTO()
        instrument.symbol = positionData.instrument.symbol
        position.instrument = instrument
        val model = OrderEditorModelHelper(orderDataFactory, orderErrorStringProvider).positionFromData(position)
        // The order editor for the instrument symbol is created once, as part of this lazy value,
        // and every later read reuses it.
        OrderEditorParams(
                model = model,
                action = OrderEditorActionEnum.CLOSE_POSITION,
                orderTypeTO = OrderEntryTypeTO().apply { type = OrderEntryTypeEnum.POSITION_CLOSE },
                orderEditor = orderEditorObservables.createOrderEditor("CLOSE_POSITION", positionData.instrument.symbol)
        )
    }
}
