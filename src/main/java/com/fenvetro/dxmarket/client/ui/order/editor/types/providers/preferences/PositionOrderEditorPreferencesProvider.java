/*
 * Gives position editors their mini chart symbol from the editable order's parameters. The cast
 * throws ClassCastException if the presenter's orderModel is not an EditableOrderModel.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import app.core.EditableOrderModel;
import app.core.OrderEditorPresenter;
import app.core.PipestoneClient;

public abstract class PositionOrderEditorPreferencesProvider extends MiniChartOrderEditorPreferencesProvider {
    @Override
    public String getMiniChartSymbol(OrderEditorPresenter orderModel, PipestoneClient connection) {
        EditableOrderModel order = (EditableOrderModel) orderModel.orderModel;
        return order.getParameters().symbol;
    }
}
