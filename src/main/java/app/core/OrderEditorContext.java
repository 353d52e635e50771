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
    OrderEntryTypeTO getEntryType();

    AssemblerBase<OrderEditorRequest, OrderEditorResponse> getOrderFeed();

    OrderFactory getOrderStore();

    StringProvider getPriceProvider();

    ActionFactory<OrderEditorRequest, OrderEditorResponse> getRequestFeed();

    AssemblerBase<SymbolDetailsParamsTO, SymbolDetailsResultTO> getSymbolDetailsFeed();

    String getSymbol();

    boolean isTradingEnabled();
}
