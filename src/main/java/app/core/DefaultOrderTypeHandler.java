/*
 * The order entry field for the UNDEFINED order type, which puts no limits on an order. It returns
 * the shared market validation parameters and the default empty template whatever input it gets,
 * reports itself as always allowed, and accepts any validation parameters without checking them.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.template.EmptyOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.MarketOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;

public class DefaultOrderTypeHandler extends OrderEntryField { // UNDEFINED

    public DefaultOrderTypeHandler(OrderEditorPresenter editor) {
        super(editor, OrderEntryField.createType(OrderEntryTypeEnum.UNDEFINED));
    }

    // model

    @Override
    public SizedOrderValidationParamsTO buildValidationParams(OrderValidationParamsTO vp) {
        // The passed parameters are ignored; every call returns the same shared market parameters
        // object.
        return MarketOrderValidationParamsTO.INSTANCE;
    }

    @Override
    public OrderTemplateTO buildTemplate(boolean isBuy) {
        // The side makes no difference: buy and sell get the same empty template.
        return EmptyOrderTemplateTO.DEFAULT;
    }

    // properties

    @Override
    public boolean isAllowed() {
        return true;
    }

    // behaviour

    @Override
    public void validate(OrderValidationParamsTO vp) {
        // always successfully validated
    }

}
