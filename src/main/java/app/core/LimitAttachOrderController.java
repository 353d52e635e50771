package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;

public class LimitAttachOrderController extends BaseAttachOrder {
    public LimitAttachOrderController(OrderEditorPresenter orderEditorPresenter) {
        super(orderEditorPresenter, OrderEntryField.forType(OrderEntryTypeEnum.TAKE_PROFIT));
    }

    public PricedOrderTemplateTO createTemplate() {
        return new LimitAttachOrderTemplateTO();
    }

    public String getPriceLabel(boolean z, OrderTemplateFormatter orderTemplateFormatter) {
        return presenter.settings.isAlternativeMode() ? orderTemplateFormatter.alternativeLabel(z) : orderTemplateFormatter.label(z);
    }

    public String formatOperation(OrderTemplateFormatter orderTemplateFormatter) {
        return presenter.settings.isAlternativeMode() ? orderTemplateFormatter.alternativeOperation() : orderTemplateFormatter.operation();
    }
}
