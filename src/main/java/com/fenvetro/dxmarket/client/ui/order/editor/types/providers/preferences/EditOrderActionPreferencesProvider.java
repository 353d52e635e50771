/*
 * Configures the editor for modifying an existing order, with the order_editor_modify layout, an
 * EditOrderEditorHelper and four view holders. Through MiniChartOrderEditorPreferencesProvider it
 * subscribes to positions, orders and mini chart details. The chart symbol comes from looking up
 * the edited order in the orders feed's current value. The indication ids cover the modify content
 * and the quote details header instead of the create editor's order type panel.
 */
package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import android.content.Context;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;

import app.core.ApiRequests;
import app.core.AssemblerBase;
import app.core.OrderViewFactory;
import app.core.BaseViewHolder2;
import app.core.EditOrderDetailsViewHolder;
import app.core.EditOrderEditorHelper;
import app.core.HeaderViewHolder;
import app.core.NewsOrderViewHolder;
import app.core.OrderEditorModelHelper;
import app.core.OrderEditorPresenter;
import app.core.OrderEditorState;
import app.core.PanelViewHolder;
import app.core.PipestoneClient;
import app.core.ViewHolderConfig;

public class EditOrderActionPreferencesProvider extends MiniChartOrderEditorPreferencesProvider {
    @Override
    public int getTitleResId() {
        return R.string.edit_order;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.order_editor_modify;
    }

    @Override
    public String getMiniChartSymbol(OrderEditorPresenter orderModel, PipestoneClient connection) {
        // Reads whatever the orders feed holds at the moment the subscriptions are assembled; that
        // value may be null, which the check below turns into an empty symbol.
        AssemblerBase ordersAssembler = connection.getFeed(ApiRequests.orders);
        OrderResponseTO ordersResponse = (OrderResponseTO) ordersAssembler.currentValue();
        if (ordersResponse != null) {
            // An edited order no longer in the loaded response gives "" as well.
            OrderTO modifiedOrder = OrderEditorModelHelper.findOrder(ordersResponse, orderModel);
            if (modifiedOrder != null) return modifiedOrder.instrument.symbol;
        }
        // Reached when there is no orders response or no matching order. The mini chart request is
        // then keyed on this empty string rather than skipped.
        return "";
    }

    @Override
    public int[] getIndicationIds() {
        return new int[]{
                R.id.order_editor_modify_content,
                R.id.quote_details_header_content,
        };
    }

    @Override
    public OrderViewFactory getEditorHelper() {
        return new EditOrderEditorHelper();
    }

    @Override
    public BaseViewHolder2[] createEventHandlers(Context contextObj, View root,
                                               ViewHolderConfig viewHolderConfig, OrderEditorState editorModel, AccountModelDataHolder activeAccountModel) {

        // Header and panel use mode 0, as in the position-modify editor. Only NewsOrderViewHolder
        // receives the active account model, and only it and the details holder receive the editor
        // state.
        return new BaseViewHolder2[]{
                new HeaderViewHolder(contextObj, root, viewHolderConfig, 0),
                new PanelViewHolder(contextObj, root, viewHolderConfig, 0),
                new EditOrderDetailsViewHolder(contextObj, root, viewHolderConfig, editorModel),
                new NewsOrderViewHolder(
                        contextObj,
                        root,
                        viewHolderConfig,
                        editorModel, activeAccountModel),
        };
    }


}
