/*
 * Starts each market order entry from a new, empty market template. The constructor and the rest
 * of the entry's behaviour come from ProtectedOrderEntry.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;

/**
 * Market order, with optional stop loss and take profit.
 */
public class MarketOrderEntry extends ProtectedOrderEntry {
    public MarketOrderEntry(OrderEditorPresenter presenter, OrderEntryTypeTO type) {
        super(presenter, type);
    }

    @Override
    public PricedOrderTemplateTO createTemplate() {
        return new MarketOrderTemplateTO();
    }
}
