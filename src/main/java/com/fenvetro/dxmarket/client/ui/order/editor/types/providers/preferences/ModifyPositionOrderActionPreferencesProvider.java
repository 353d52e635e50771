package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import android.content.Context;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.position.details.ModifyPositionDetailsViewHolder;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

import app.core.BaseLogger;
import app.core.BaseViewHolder2;
import app.core.HeaderViewHolder;
import app.core.ModifyPositionEditorHelper;
import app.core.ModifyPositionViewHolder;
import app.core.OrderEditorState;
import app.core.OrderExpirationEditor;
import app.core.PanelViewHolder;
import app.core.ViewHolderConfig;

/**
 * Provider for modifying an open position: header, panel, position fields, details and expiration.
 */
public class ModifyPositionOrderActionPreferencesProvider extends PositionOrderEditorPreferencesProvider {
    @Override
    public int getTitleResId() {
        return R.string.modify_position_title;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.position_modify_order_layout;
    }

    @Override
    public int[] getIndicationIds() {
        // Four regions show loading indication, more than the order editors use.
        return new int[]{
                R.id.quote_details_header_content,
                R.id.quote_details_title_content,
                R.id.order_editor_content,
                R.id.key_values_top,};
    }

    @Override
    public BaseLogger getEditorHelper() {
        return new ModifyPositionEditorHelper();
    }

    @Override
    public BaseViewHolder2[] createEventHandlers(Context contextObj,
                                               View root,
                                               ViewHolderConfig viewHolderConfig,
                                               OrderEditorState editorModel,
                                               AccountModelDataHolder activeAccountModel) {
        // Only ModifyPositionViewHolder receives the account model; the other holders get the
        // editor state or nothing.
        return new BaseViewHolder2[] {
                new HeaderViewHolder(contextObj, root, viewHolderConfig, 0),
                new PanelViewHolder(contextObj, root, viewHolderConfig, 0),
                new ModifyPositionViewHolder(contextObj, root, viewHolderConfig, activeAccountModel),
                new ModifyPositionDetailsViewHolder(contextObj, root, viewHolderConfig),
                new OrderExpirationEditor(contextObj, root, viewHolderConfig, editorModel)
        };
    }
}
