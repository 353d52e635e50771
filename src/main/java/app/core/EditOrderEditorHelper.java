/*
 * Overrides two hooks of ViewHolderLayoutProvider so that the market order type gets the no-layout
 * id and the default holder, and its editor shows no type-specific preferences. Every other order
 * type keeps the inherited layouts and holders.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

/**
 * Layouts and editors for modifying a working order: as for a new order, except that a working
 * order is never a market order, so that type gets no preferences of its own.
 */
public class EditOrderEditorHelper extends ViewHolderLayoutProvider {

    public EditOrderEditorHelper() {
        super(0);
    }

    @Override
    public int getMarketOrderLayout() {
        return getNoLayoutId();
    }

    @Override
    public BaseOrderEditor<?> createMarketOrderHolder(Context context, View view, ViewHolderConfig viewHolderConfig,
                                                      OrderEditorState orderEditorState, AccountModelDataHolder accountModelDataHolder) {
        return createDefaultHolder(context, view, viewHolderConfig, orderEditorState, accountModelDataHolder);
    }
}
