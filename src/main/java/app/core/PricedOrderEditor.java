/*
 * An OCO leg editor that starts as a limit order and builds its template from whichever entry type
 * is currently selected.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;

/**
 * One leg of an OCO order: a priced order whose type (limit or stop) is picked from the types the
 * server offers for the leg.
 */
public class PricedOrderEditor extends BasePricedOrder {
    /**
     * Public and mutable; changing it changes which template the next createTemplate call builds.
     */
    public OrderEntryTypeTO selectedEntryType;

    public PricedOrderEditor(OrderEditorPresenter presenter) {
        super(presenter, OrderEntryField.createType(OrderEntryTypeEnum.LIMIT));
        // Starts equal to the type passed to super, so a fresh leg builds a limit template until
        // selectedEntryType is changed.
        selectedEntryType = getType();
    }

    @Override
    public PricedOrderTemplateTO createTemplate() {
        // Only STOP gives a stop template; any other selected type, LIMIT included, falls back to
        // a limit template.
        return OrderEntryTypeEnum.STOP.equals(selectedEntryType.type) ? new StopOrderTemplateTO() : new LimitOrderTemplateTO();
    }

    @Override
    public PricedOrderValidationParamsTO createValidationParams(OrderValidationParamsTO params) {
        // Casts the incoming params, so they must already be priced-order params or a
        // ClassCastException is thrown.
        return (PricedOrderValidationParamsTO) params;
    }
}
