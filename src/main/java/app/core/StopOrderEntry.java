/*
 * Reuses the protected order entry's behaviour and only chooses the template type. It returns a
 * new StopOrderTemplateTO on every call, so no template instance is shared between calls.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopOrderTemplateTO;

/**
 * Stop order, with optional stop loss and take profit.
 */
public class StopOrderEntry extends ProtectedOrderEntry {
    public StopOrderEntry(OrderEditorPresenter presenter, OrderEntryTypeTO type) {
        super(presenter, type);
    }

    @Override
    public PricedOrderTemplateTO createTemplate() {
        return new StopOrderTemplateTO();
    }
}
