/*
 * Provides the order editor context for one quoted symbol, reading everything from the given
 * QuoteDetailsFlowScope. Each property is a getter, so every read goes back to the scope, and some
 * reads build a new object each time. The feeds come from flowScope.client. The order feed's id
 * combines OrderEditorFeedType with "oe_" plus the symbol, so symbol "EURUSD" gives "oe_EURUSD",
 * and each symbol gets its own feed.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details

import app.core.ActionFactory
import app.core.AssemblerBase
import app.core.FeedId
import app.core.OrderEditorContext
import app.core.OrderEditorFeedType
import app.core.OrderEntryFactory
import app.core.OrderFactory
import app.core.StringProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO

class OrderEditorDependencies(val flowScope: QuoteDetailsFlowScope) : OrderEditorContext {

    override val symbol: String
        get() = flowScope.symbol
    override val priceProvider: StringProvider
        get() = flowScope.orderErrorStringProvider.value
    /**
     * A new OrderEntryTypeTO set to MARKET is made on every read, so changing one returned
     * instance does not affect later reads.
     */
    override val entryType: OrderEntryTypeTO
        get() = OrderEntryTypeTO().apply {
            type = OrderEntryTypeEnum.MARKET
        }
    override val requestFeed: ActionFactory<OrderEditorRequest, OrderEditorResponse>
        get() = flowScope.client.getPerformer(OrderEditorFeedType)
    /**
     * Reading this requires quoteStreamsProvider.current() to be non-null at that moment, because
     * the !! throws otherwise.
     */
    override val isTradingEnabled: Boolean
        get() = flowScope.quoteStreamsProvider.current()!!.trading().isEnabled()
    override val symbolDetailsFeed: AssemblerBase<SymbolDetailsParamsTO, SymbolDetailsResultTO>
        get() = flowScope.client.getFeed(flowScope.symbolDetailsFeedId)
    /**
     * A new OrderEntryFactory is returned on each read, so callers must keep their own reference
     * to work with the same store.
     */
    override val orderStore: OrderFactory
        get() = OrderEntryFactory()

    // The order editor feed is keyed by the symbol
    override val orderFeed: AssemblerBase<OrderEditorRequest, OrderEditorResponse>
        get() = flowScope.client.getFeed(
            FeedId(OrderEditorFeedType, "oe_${flowScope.symbol}")
        )
}
