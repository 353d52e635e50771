/*
 * Read-only inputs of an order editor: the symbol and entry type being edited and whether trading
 * is enabled. It also supplies the order factory and the price text provider, along with both
 * sides of the editor feed, an assembler and an action factory over the same request and response
 * types. The last input is the symbol details feed.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;

/**
 * Supplies the symbol, entry type, feeds and providers an order editor needs.
 */
public interface OrderEditorContext {
    val entryType: OrderEntryTypeTO

    val orderFeed: AssemblerBase<OrderEditorRequest, OrderEditorResponse>

    val orderStore: OrderFactory

    val priceProvider: StringProvider

    val requestFeed: ActionFactory<OrderEditorRequest, OrderEditorResponse>

    val symbolDetailsFeed: AssemblerBase<SymbolDetailsParamsTO, SymbolDetailsResultTO>

    val symbol: String

    val isTradingEnabled: Boolean
}
