/*
 * Extends the base positions and orders subscriptions with a mini chart details feed, keyed on a
 * one-symbol request. Each subclass supplies that symbol through getMiniChartSymbol, which is
 * called on every getSubscriptions call.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.pipestone.api.util.StringListTO;

import java.util.List;

import app.core.ApiRequests;
import app.core.AssemblerBase;
import app.core.OrderEditorPresenter;
import app.core.PipestoneClient;

public abstract class MiniChartOrderEditorPreferencesProvider extends BaseOrderEditorPreferencesProvider {
    @Override
    public List<AssemblerBase> getSubscriptions(OrderEditorPresenter orderModel, PipestoneClient connection) {
        List<AssemblerBase> subscriptions = super.getSubscriptions(orderModel, connection);

        AssemblerBase miniChartAssembler = connection.getFeed(ApiRequests.miniChartsDetails);

        String symbol = getMiniChartSymbol(orderModel, connection);

        StringListTO symbols = new StringListTO(1);
        symbols.add(symbol);
        // The key is set before the feed goes into the returned list, so the caller receives it
        // already keyed with whatever symbol was returned, an empty one included.
        miniChartAssembler.setKey(new MiniChartRequestTO(symbols));


        subscriptions.add(miniChartAssembler);
        return subscriptions;
    }

    public abstract String getMiniChartSymbol(OrderEditorPresenter orderModel, PipestoneClient connection);
}
