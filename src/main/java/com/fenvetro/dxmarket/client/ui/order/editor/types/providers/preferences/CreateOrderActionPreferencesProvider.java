package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import android.content.Context;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

import app.core.BaseLogger;
import app.core.BaseViewHolder2;
import app.core.ViewHolderLayoutProvider;
import app.core.OrderEditorState;
import app.core.OrderExpirationEditor;
import app.core.OrderTypeViewHolder;
import app.core.PanelViewHolder;
import app.core.QuoteSymbolBinding;
import app.core.ViewHolderConfig;

/**
 * Provider for the new order editor screen: order type, quote, panel and expiration.
 */
public class CreateOrderActionPreferencesProvider extends BaseOrderEditorPreferencesProvider {
    @Override
    public int getTitleResId() {
        return R.string.ab_order_editor_title;
    }

    @Override
    public int[] getIndicationIds() {
        // Views that show loading indication while the subscriptions are pending.
        return new int[]{
                R.id.order_editor_content,
                R.id.order_type_panel,
        };
    }

    @Override
    public BaseLogger getEditorHelper() {
        return new ViewHolderLayoutProvider(0);
    }

    @Override
    public BaseViewHolder2[] createEventHandlers(Context contextObj, View root, ViewHolderConfig viewHolderConfig,
                                               OrderEditorState editorModel, AccountModelDataHolder activeAccountModel) {

        // Holders are returned in this order: order type, quote, panel, expiration.
        return new BaseViewHolder2[]{
                new OrderTypeViewHolder(contextObj, root, viewHolderConfig, editorModel),
                new QuoteSymbolBinding(contextObj, root, viewHolderConfig),
                new PanelViewHolder(contextObj, root, viewHolderConfig, 2),
                new OrderExpirationEditor(contextObj, root, viewHolderConfig, editorModel),
        };
    }

    @Override
    public int getLayoutResId() {
        return R.layout.order_editor;
    }
}
