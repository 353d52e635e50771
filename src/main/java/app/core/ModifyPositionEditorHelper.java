/*
 * Supplies one layout and one editor kind for modifying a position: every holder built is a
 * ProtectionOrdersEditor over the position protection layout.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;

/**
 * Layouts and editors for modifying a position: the position entry edits only the take profit
 * and stop loss attached to it; the other types are laid out as for a new order.
 */
public class ModifyPositionEditorHelper extends ViewHolderLayoutProvider {

    public ModifyPositionEditorHelper() {
        super(0);
    }

    @Override
    public int getLayoutId() {
        // The same layout for every call, whatever the entry type.
        return R.layout.editor11_position_protection;
    }

    /**
     * Builds a new editor on each call; nothing is cached between views.
     */
    @Override
    public BaseOrderEditor<?> createHolder(Context context, View view, ViewHolderConfig viewHolderConfig,
                                           OrderEditorState orderEditorState, AccountModelDataHolder accountHolder) {
        return new ProtectionOrdersEditor<>(context, view, viewHolderConfig, orderEditorState);
    }
}
