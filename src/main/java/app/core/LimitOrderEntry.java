/*
 * Chooses the template class from the entry's type. The one-argument constructor fixes the type to
 * POSITION, so createTemplate gives a position template; any other type gets a limit template. The
 * rest of the editing comes from ProtectedOrderEntry.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PositionOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;

/**
 * Limit order, with optional stop loss and take profit. Built without a type it edits an open
 * position's protection (POSITION).
 */
public class LimitOrderEntry extends ProtectedOrderEntry {
    public LimitOrderEntry(OrderEditorPresenter presenter, OrderEntryTypeTO type) {
        super(presenter, type);
    }

    public LimitOrderEntry(OrderEditorPresenter presenter) {
        this(presenter, OrderEntryField.createType(OrderEntryTypeEnum.POSITION));
    }

    @Override
    public PricedOrderTemplateTO createTemplate() {
        // The constant comes first in the equals call, so a null type gets the limit template
        // instead of throwing.
        return OrderEntryTypeEnum.POSITION.equals(getType().type) ? new PositionOrderTemplateTO() : new LimitOrderTemplateTO();
    }
}
