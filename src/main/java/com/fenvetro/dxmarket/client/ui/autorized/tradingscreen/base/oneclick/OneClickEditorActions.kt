/*
 * Stores the last quantity text the panel reported and turns a side tap into one market order
 * request. selectOrder only stores text. The two tap callbacks share issue, which builds a
 * template, parameters and request and sends them through the client's order editor performer.
 * Each tap builds new objects, so two taps send two separate requests. The request goes out with
 * the default editor context.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick

import app.core.ActionCallbacks2
import app.core.OrderEditorFeedType
import app.core.PipestoneClient
import com.fenvetro.dxmarket.client.extensions.observeValue
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.pipestone.common.api.Decimal

/**
 * The one-click panel's orders on [symbol]: a tap on the bid issues a market sell, a tap on the ask
 * a market buy, of the panel's typed quantity, at once through the order editor's ISSUE request.
 * The panel's text watcher never passes an empty text, so with no quantity typed a tap issues
 * nothing.
 */
class OneClickEditorActions(
    private val symbol: String,
    private val client: PipestoneClient,
) : ActionCallbacks2 {

    /**
     * Empty until the first selectOrder call, so a tap before any text arrives sends nothing.
     */
    private var quantity = ""

    override fun selectOrder(quantity: String) {
        this.quantity = quantity
    }

    /** The ask side: buy. */
    override fun cancelSelection() = issue(OrderOperationEnum.BUY)

    /** The bid side: sell. */
    override fun confirmOrder() = issue(OrderOperationEnum.SELL)

    private fun issue(operation: OrderOperationEnum) {
        if (quantity.isEmpty()) return
        val template = MarketOrderTemplateTO()
        // The text is parsed at tap time, not when typed, so each tap reads the latest stored
        // quantity.
        template.quantity = Decimal.parse(quantity)
        template.operation = operation
        val parameters = OrderEditorParametersTO()
        parameters.symbol = symbol
        val request = OrderEditorRequest()
        request.assign(OrderEditorContextTO.DEFAULT, template, parameters, OrderEditorActionEnum.ISSUE)
        // The subscription is not kept, so the result is not observed here and cannot be cancelled
        // from this class.
        client.getPerformer(OrderEditorFeedType).observeValue(request).subscribe()
    }
}
