package com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences;

import com.taldalin.dx.R;

import app.core.BaseLogger;
import app.core.ViewHolderLayoutProvider;

/**
 * Same as the create flow except for the title string and the helper argument.
 */
public class AttachOrderActionPreferencesProvider extends CreateOrderActionPreferencesProvider {

    @Override
    public int getTitleResId() {
        return R.string.attach_order;
    }

    @Override
    public BaseLogger getEditorHelper() {
        // Argument 1 sets this helper apart from the create flow, which passes 0.
        return new ViewHolderLayoutProvider(1);
    }
}
