/*
 * Order controller for a take-profit attachment that builds limit templates and picks price and
 * operation wording by order format.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;

public class LimitAttachOrderController extends BaseAttachOrder {
    public LimitAttachOrderController(OrderEditorPresenter orderEditorPresenter) {
        // Fixes the entry type to TAKE_PROFIT for the base class.
        super(orderEditorPresenter, OrderEntryField.createType(OrderEntryTypeEnum.TAKE_PROFIT));
    }

    public PricedOrderTemplateTO createTemplate() {
        return new LimitAttachOrderTemplateTO();
    }

    @Override
    public String getPriceText(boolean z, StringProvider stringProvider) {
        // Legacy format takes the signed text and the other format takes the plain text, both
        // chosen by the same flag.
        return context.orderFactory.isLegacyFormat() ? stringProvider.getSignedText(z) : stringProvider.getPlainText(z);
    }

    @Override
    public String formatOperation(StringProvider stringProvider) {
        return context.orderFactory.isLegacyFormat() ? stringProvider.getShortText() : stringProvider.getLongText();
    }
}
